package com.dalvitro.iruvc.sdkisp;

import android.graphics.Point;
import android.graphics.Rect;

import com.dalvitro.iruvc.utils.Circle;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.Line;

/**
 * Java side of libirtemp. An instance holds one frame of two-byte raw pixels and turns native
 * results into Celsius TemperatureSampleResult values. The static methods pass straight through to
 * the native calls.
 */
public class LibIRTemp {

    /**
     * 温度分析类型
     * 0:点温
     */
    private static int TYPE_POINT = 0;
    /**
     * 温度分析类型
     * 1:线温
     */
    private static int TYPE_LINE = 1;
    /**
     * 温度分析类型
     * 2:矩形区域温度
     */
    private static int TYPE_RECT = 2;
    /**
     * 温度分析类型
     * 3:全局点温
     */
    private static int TYPE_GLOBAL = 3;
    /**
     * 温度分析类型
     * 4:圆形区域温度
     */
    private static int TYPE_CIRCLE = 4;
    /**
     * Raw native readings are kelvin multiplied by this factor. Results divide by it and then
     * subtract 273.15. With 64, a raw 19200 gives 19200 / 64 = 300 K, which is 26.85 °C.
     */
    private int scale = 64;
    private TempDataRes_t tempDataRes_t;
    private byte[] data;
    private int length;

    static {
        // Loads libirtemp when the class is first initialised. If the library is missing, that
        // first use fails with UnsatisfiedLinkError. The native methods bind to symbols derived
        // from package, class and method names, so renaming or moving any of them breaks linking.
        System.loadLibrary("irtemp");
    }


    /**
     * Leaves tempDataRes_t and data null, so the instance measurement methods throw
     * NullPointerException. Only the static wrappers work on an object built this way.
     */
    public LibIRTemp() {
    }

    public LibIRTemp(int width, int height) {
        this.tempDataRes_t = new TempDataRes_t();
        // Width and height are held as 16-bit unsigned char values in the structure passed to
        // native code. The bound checks below read them back as ints.
        this.tempDataRes_t.width = (char) width;
        this.tempDataRes_t.height = (char) height;
        length = width * height;
        // Each pixel takes two bytes, so a 256 x 192 frame has 49152 pixels and needs a 98304-byte
        // buffer.
        data = new byte[length * 2];
    }

    /**
     * 设置:(c语言使用缩放系数)
     * 默认是:64
     *
     * @param scale
     */
    public void setScale(int scale) {
        this.scale = scale;
    }

    public static String getIRTempVersion() {
        return irtemp_version();
    }

    /**
     * 设置多点/矩形测温区域边长
     *
     * @param side_length
     */
    public void setSideLength(int side_length) {
        // Only 3 to 15 inclusive reach the native call; anything else throws before native state
        // changes.
        if (side_length < 3 || side_length > 15) {
            throw new IllegalArgumentException("The side length is illegal");
        }
        // The native setter is static and takes no instance, so the side length is not held per
        // LibIRTemp object.
        set_side_length(side_length);
    }

    /**
     * 获取多点/矩形测温区域边长
     */
    public int getSideLength() {
        return get_side_length();
    }

    public void setTempData(byte[] tempData) {
        // Copies exactly width * height * 2 bytes into the instance buffer. A shorter input throws
        // IndexOutOfBoundsException, extra bytes are ignored, and the caller may reuse its array
        // afterwards.
        System.arraycopy(tempData, 0, data, 0, length * 2);
    }

    public TemperatureSampleResult getTemperatureOfPoint(Point minTemperaturePixel) {
        // Accepts x from 0 through width - 1 and, below, y from 0 through height - 1.
        if (minTemperaturePixel.x < 0 || minTemperaturePixel.x >= tempDataRes_t.width) {
            throw new IllegalArgumentException("The pixel's x location min is 0 and max is " + tempDataRes_t.width);
        }
        if (minTemperaturePixel.y < 0 || minTemperaturePixel.y >= tempDataRes_t.height) {
            throw new IllegalArgumentException("The pixel's y location min is 0 and max is " + tempDataRes_t.height);
        }
        TemperatureSampleResult temperatureSampleResult = new TemperatureSampleResult();
        temperatureSampleResult.type = TYPE_POINT;

        char[] point_temp = new char[1];
        Dot_t dot = new Dot_t();
        dot.x = minTemperaturePixel.x;
        dot.y = minTemperaturePixel.y;
        LibIRTemp.getPointTemp(data, tempDataRes_t, dot, point_temp);

        // point_temp[0] is a 16-bit unsigned raw value. Dividing by a float scale keeps the
        // fraction: 19232 / 64 = 300.5 K, which is 27.35 °C.
        temperatureSampleResult.minTemperature = (float) (point_temp[0] / (float) (scale) - 273.15);
        temperatureSampleResult.maxTemperature = temperatureSampleResult.minTemperature;
        temperatureSampleResult.averageTemperature = temperatureSampleResult.minTemperature;
        // The caller's Point object itself is stored as both min and max pixel, not a copy. Later
        // changes to that Point show up in this result.
        temperatureSampleResult.minTemperaturePixel = minTemperaturePixel;
        temperatureSampleResult.maxTemperaturePixel = minTemperaturePixel;
        return temperatureSampleResult;
    }

    public TemperatureSampleResult getTemperatureOfPoint(Point minTemperaturePixel, int minPointTemperature) {
        if (minTemperaturePixel.x < 0 || minTemperaturePixel.x > tempDataRes_t.width) {
            throw new IllegalArgumentException("The pixel's x location min is 0 and max is " + tempDataRes_t.width);
        }
        if (minTemperaturePixel.y < 0 || minTemperaturePixel.y > tempDataRes_t.height) {
            throw new IllegalArgumentException("The pixel's y location min is 0 and max is " + tempDataRes_t.height);
        }
        TemperatureSampleResult temperatureSampleResult = new TemperatureSampleResult();
        temperatureSampleResult.type = TYPE_POINT;

        // Here the value is taken as already in whole kelvin and is not divided by scale, so 300
        // gives 26.85 °C.
        temperatureSampleResult.minTemperature = (float) (minPointTemperature - 273.15);
        temperatureSampleResult.maxTemperature = temperatureSampleResult.minTemperature;
        temperatureSampleResult.averageTemperature = temperatureSampleResult.minTemperature;
        temperatureSampleResult.minTemperaturePixel = minTemperaturePixel;
        temperatureSampleResult.maxTemperaturePixel = minTemperaturePixel;
        return temperatureSampleResult;
    }

    /**
     * 获取点温
     *
     * @param intputTempData  temp data
     * @param temp_data_res_t Temp data width and height
     * @param dot             temperature point
     * @param point_temp      ret point temp, scaled
     * @return
     */
    public static int getPointTemp(byte[] intputTempData, TempDataRes_t temp_data_res_t, Dot_t dot, char[] point_temp) {
        return get_point_temp(intputTempData, temp_data_res_t, dot, point_temp);
    }

    /**
     * Both endpoints follow the same in-frame rule as a single point. The result's
     * pixels are copied from the native output, not taken from the caller's Line.
     */
    public TemperatureSampleResult getTemperatureOfLine(Line line) {
        if (line.start.x < 0 || line.start.x >= tempDataRes_t.width || line.end.x < 0 || line.end.x >= tempDataRes_t.width) {
            throw new IllegalArgumentException("The pixel's x location min is 0 and max is " + tempDataRes_t.width);
        }
        if (line.start.y < 0 || line.start.y >= tempDataRes_t.height || line.end.y < 0 || line.end.y >= tempDataRes_t.height) {
            throw new IllegalArgumentException("The pixel's y location min is 0 and max is " + tempDataRes_t.height);
        }
        TemperatureSampleResult temperatureSampleResult = new TemperatureSampleResult();
        temperatureSampleResult.type = TYPE_LINE;

        LibIRTemp.Line_t line_t = new LibIRTemp.Line_t();
        line_t.start_x = line.start.x;
        line_t.start_y = line.start.y;
        line_t.end_x = line.end.x;
        line_t.end_y = line.end.y;
        TempInfo_t temp_info_t = new TempInfo_t();
        get_line_temp(data, tempDataRes_t, line_t, temp_info_t);

        // Adding 0.0 makes the division by scale happen in double, so fractions of a kelvin
        // survive; char / int alone would truncate to whole kelvin. If the native call leaves
        // temp_info_t untouched, its zero fields come out as -273.15.
        temperatureSampleResult.minTemperature = (float) ((0.0 + temp_info_t.min_temp) / scale - 273.15);
        temperatureSampleResult.maxTemperature = (float) ((0.0 + temp_info_t.max_temp) / scale - 273.15);
        temperatureSampleResult.averageTemperature = (float) ((0.0 + temp_info_t.avr_temp) / scale - 273.15);
        temperatureSampleResult.minTemperaturePixel.x = temp_info_t.min_cord.x;
        temperatureSampleResult.minTemperaturePixel.y = temp_info_t.min_cord.y;
        temperatureSampleResult.maxTemperaturePixel.x = temp_info_t.max_cord.x;
        temperatureSampleResult.maxTemperaturePixel.y = temp_info_t.max_cord.y;
        return temperatureSampleResult;
    }

    /**
     * Expects at least seven kelvin values, none divided by scale. Layout: [0] average, [1] max,
     * [2] min, [3],[4] max pixel x,y, [5],[6] min pixel x,y.
     */
    public TemperatureSampleResult getTemperatureOfLine(int[] minMaxAvgTemp) {
        TemperatureSampleResult temperatureSampleResult = new TemperatureSampleResult();
        temperatureSampleResult.type = TYPE_LINE;
        temperatureSampleResult.minTemperature = (float) (minMaxAvgTemp[2] - 273.15);
        temperatureSampleResult.maxTemperature = (float) (minMaxAvgTemp[1] - 273.15);
        temperatureSampleResult.averageTemperature = (float) (minMaxAvgTemp[0] - 273.15);
        temperatureSampleResult.minTemperaturePixel.x = minMaxAvgTemp[5];
        temperatureSampleResult.minTemperaturePixel.y = minMaxAvgTemp[6];
        temperatureSampleResult.maxTemperaturePixel.x = minMaxAvgTemp[3];
        temperatureSampleResult.maxTemperaturePixel.y = minMaxAvgTemp[4];
        return temperatureSampleResult;
    }

    /**
     * 获取线温
     *
     * @param intputTempData  temp data
     * @param temp_data_res_t Temp data width and height
     * @param line            temperature line_t
     * @param ret_temp_info_t ret info of line_t
     * @return
     */
    public static int getLineTemp(byte[] intputTempData, TempDataRes_t temp_data_res_t, Line_t line, TempInfo_t ret_temp_info_t) {
        return get_line_temp(intputTempData, temp_data_res_t, line, ret_temp_info_t);
    }

    public TemperatureSampleResult getTemperatureOfRect(Rect rect) {
        if (rect.left < 0 || rect.left > tempDataRes_t.width || rect.right < 0 || rect.right > tempDataRes_t.width) {
            throw new IllegalArgumentException("The pixel's x location min is 0 and max is " + tempDataRes_t.width);
        }
        if (rect.top < 0 || rect.top > tempDataRes_t.height || rect.bottom < 0 || rect.bottom > tempDataRes_t.height) {
            throw new IllegalArgumentException("The pixel's y location min is 0 and max is " + tempDataRes_t.height);
        }
        TemperatureSampleResult temperatureSampleResult = new TemperatureSampleResult();
        temperatureSampleResult.type = TYPE_RECT;

        TempInfo_t temp_info_t = new TempInfo_t();
        LibIRTemp.Area_t area_t = new LibIRTemp.Area_t();
        // After the checks above these clamps never change the value; they keep the start at 0 or
        // more.
        area_t.start_x = rect.left > 0 ? rect.left : 0;
        area_t.start_y = rect.top > 0 ? rect.top : 0;
        // The right edge is capped at the last column, and the area width is right minus left with
        // no one added. On a 256-wide frame, left 10 and right 256 give 255 - 10 = 245.
        area_t.width = (rect.right < tempDataRes_t.width ? rect.right : tempDataRes_t.width - 1) - area_t.start_x;
        area_t.height = (rect.bottom < tempDataRes_t.height ? rect.bottom : tempDataRes_t.height - 1) - area_t.start_y;
        get_rect_temp(data, tempDataRes_t, area_t, temp_info_t);
        temperatureSampleResult.minTemperature = (float) ((0.0 + temp_info_t.min_temp) / scale - 273.15);
        temperatureSampleResult.maxTemperature = (float) ((0.0 + temp_info_t.max_temp) / scale - 273.15);
        temperatureSampleResult.averageTemperature = (float) ((0.0 + temp_info_t.avr_temp) / scale - 273.15);
        temperatureSampleResult.minTemperaturePixel.x = temp_info_t.min_cord.x;
        temperatureSampleResult.minTemperaturePixel.y = temp_info_t.min_cord.y;
        temperatureSampleResult.maxTemperaturePixel.x = temp_info_t.max_cord.x;
        temperatureSampleResult.maxTemperaturePixel.y = temp_info_t.max_cord.y;
        return temperatureSampleResult;
    }

    /**
     * Same seven-element layout as the line overload, including the average at index 0.
     */
    public TemperatureSampleResult getTemperatureOfRect(int[] minMaxAvgTemp) {
        TemperatureSampleResult temperatureSampleResult = new TemperatureSampleResult();
        temperatureSampleResult.type = TYPE_RECT;

        temperatureSampleResult.minTemperature = (float) (minMaxAvgTemp[2] - 273.15);
        temperatureSampleResult.maxTemperature = (float) (minMaxAvgTemp[1] - 273.15);
        temperatureSampleResult.averageTemperature = (float) (minMaxAvgTemp[0] - 273.15);
        temperatureSampleResult.minTemperaturePixel.x = minMaxAvgTemp[5];
        temperatureSampleResult.minTemperaturePixel.y = minMaxAvgTemp[6];

        temperatureSampleResult.maxTemperaturePixel.x = minMaxAvgTemp[3];
        temperatureSampleResult.maxTemperaturePixel.y = minMaxAvgTemp[4];

        return temperatureSampleResult;
    }


    /**
     * 获取矩形区域温度信息
     *
     * @param intputTempData  temp data
     * @param temp_data_res_t Temp data width and height
     * @param area            矩形区域信息(x,y,w,h)
     * @param ret_temp_info_t ret temp info
     * @return
     */
    public static int getRectTemp(byte[] intputTempData, TempDataRes_t temp_data_res_t, Area_t area, TempInfo_t ret_temp_info_t) {
        return get_rect_temp(intputTempData, temp_data_res_t, area, ret_temp_info_t);
    }


    /**
     * Uses a different six-element layout, all in kelvin: [0] max, [1] min, [2],[3] max pixel x,y,
     * [4],[5] min pixel x,y. The type is reported as rectangle and averageTemperature stays 0.
     */
    public TemperatureSampleResult getTemperatureOfCurrentFrame(int[] maxMinTemp) {
        TemperatureSampleResult temperatureSampleResult = new TemperatureSampleResult();
        temperatureSampleResult.type = TYPE_RECT;

        temperatureSampleResult.minTemperature = (float) (maxMinTemp[1] - 273.15);
        temperatureSampleResult.maxTemperature = (float) (maxMinTemp[0] - 273.15);
        temperatureSampleResult.minTemperaturePixel.x = maxMinTemp[4];
        temperatureSampleResult.minTemperaturePixel.y = maxMinTemp[5];

        temperatureSampleResult.maxTemperaturePixel.x = maxMinTemp[2];
        temperatureSampleResult.maxTemperaturePixel.y = maxMinTemp[3];

        return temperatureSampleResult;
    }

    public TemperatureSampleResult getTemperatureOfCurrentFrame() {
        TemperatureSampleResult temperatureSampleResult = null;
        // Covers the frame by passing the last valid column and row. getTemperatureOfRect turns
        // this into an area of width-1 by height-1 from the origin.
        Rect rect = new Rect(0, 0, tempDataRes_t.width - 1, tempDataRes_t.height - 1);
        temperatureSampleResult = getTemperatureOfRect(rect);
        return temperatureSampleResult;
    }


    public TemperatureSampleResult getTemperatureOfCircle(Circle circle) {
        // The circle's bounding box must fit the frame, so a circle crossing the edge is rejected.
        // Center x 10 with radius 12 gives x0 = -2 and throws.
        int x0 = circle.getCenter().x - circle.getRadius();
        int x1 = circle.getCenter().x + circle.getRadius();
        int y0 = circle.getCenter().y - circle.getRadius();
        int y1 = circle.getCenter().y + circle.getRadius();

        if (x0 < 0 || x0 >= tempDataRes_t.width || x1 < 0 || x1 >= tempDataRes_t.width) {
            throw new IllegalArgumentException("The pixel's x location min is 0 and max is " + tempDataRes_t.width);
        }
        if (y0 < 0 || y0 >= tempDataRes_t.height || y1 < 0 || y1 >= tempDataRes_t.height) {
            throw new IllegalArgumentException("The pixel's y location min is 0 and max is " + tempDataRes_t.height);
        }
        TemperatureSampleResult temperatureSampleResult = new TemperatureSampleResult();
        temperatureSampleResult.type = TYPE_CIRCLE;

        TempInfo_t temp_info_t = new TempInfo_t();
        LibIRTemp.Circle_t circle_t = new LibIRTemp.Circle_t();
        LibIRTemp.Dot_t center = new LibIRTemp.Dot_t();
        center.x = circle.getCenter().x;
        center.y = circle.getCenter().y;
        circle_t.center = center;
        circle_t.radius = circle.getRadius();
        // Only the center and radius go to native code. The min and max coordinates in the result
        // come from its output.
        get_circle_temp(data, tempDataRes_t, circle_t, temp_info_t);
        temperatureSampleResult.minTemperature = (float) ((0.0 + temp_info_t.min_temp) / scale - 273.15);
        temperatureSampleResult.maxTemperature = (float) ((0.0 + temp_info_t.max_temp) / scale - 273.15);
        temperatureSampleResult.averageTemperature = (float) ((0.0 + temp_info_t.avr_temp) / scale - 273.15);
        temperatureSampleResult.minTemperaturePixel.x = temp_info_t.min_cord.x;
        temperatureSampleResult.minTemperaturePixel.y = temp_info_t.min_cord.y;
        temperatureSampleResult.maxTemperaturePixel.x = temp_info_t.max_cord.x;
        temperatureSampleResult.maxTemperaturePixel.y = temp_info_t.max_cord.y;
        return temperatureSampleResult;
    }

    /**
     * 点温告警
     *
     * @param threshold 告警阈值
     * @param temp      get_point_temp ret point info
     * @return
     */
    public static int pointTempOverThresholdAlarm(TempThreshold_t threshold, char temp) {
        return point_over_threshold_alarm(threshold, temp);
    }

    /**
     * 线/矩形温度告警
     *
     * @param threshold 告警阈值
     * @param temp_info get_line_temp or get_rect_temp ret temp_info
     * @return
     */
    public static int lineOrRectOverThresholdAlarm(TempThreshold_t threshold, TempInfo_t temp_info) {
        return line_rect_over_threshold_alarm(threshold, temp_info);
    }

    /**
     * 获取真温转换参数的起始地址和结束地址，公式为 Address+i
     *
     * @param vtempAddress       Vtemp的地址，3组不同温度环境下的地址
     * @param searchInfo         查找信息
     * @param resultAddress      返回结果：KtTemp具体地址
     * @param resultSearchAction Searching Action:
     * @return int
     */
    public static int getStartAndEndAddr(char[] vtempAddress, SearchInfo_t searchInfo, char resultAddress, KtInfo_t resultSearchAction) {

        return find_start_and_end_addr(vtempAddress, searchInfo, resultAddress, resultSearchAction);
    }

    /**
     * 批量转Kn,Bn 单点校正
     *
     * @param vtempInfo 各地址信息
     * @param searchAct 上文中的结果
     * @param calPoints 特征点
     * @param caliBN    温度测量校正基础参数
     * @return int
     */
    public static int calculateKnAndBn(VtempInfo_t vtempInfo, KtInfo_t searchAct, CaliPoint_t calPoints, CaliFactor_t caliBN) {
        return calculate_Kn_and_Bn(vtempInfo, searchAct, calPoints, caliBN);
    }

    /**
     * 重新校正单点
     *
     * @param caliBN                      校正基础参数
     * @param temp                        实际测试的 VTemp_Ambient
     * @param real_environment_kelvin_tem 当前校正的环境摄氏度
     * @param reCaliFactor                校正信息
     * @return int
     */
    public static int recalibrateSinglePointKB(CaliFactor_t caliBN, int temp, double real_environment_kelvin_tem, ReCaliFactor_t reCaliFactor) {
        return single_point_recalibrate_KB(caliBN, temp, real_environment_kelvin_tem, reCaliFactor);
    }

    /**
     * 双点校正
     *
     * @param caliBN          校正基础参数
     * @param vTempSet        实际测试的 VTemp_High、VTemp_Low
     * @param envTemp         实际的环境温度
     * @param new_recalb_para 校正信息
     * @return int
     */
    public static int recalibrateDoublePointKB(CaliFactor_t caliBN, VTempSet_t vTempSet, EnvTemp_t envTemp, ReCaliFactor_t new_recalb_para) {
        return double_point_recalibrate_KB(caliBN, vTempSet, envTemp, new_recalb_para);
    }

    /**
     * 根据重校准后记录的校准信息，计算当前环境温度
     *
     * @param caliBN                   校正基础参数
     * @param new_rcalb_para           新的Kn,Bn
     * @param temp_vtemp_kelvin_centi  实际VTemp_Ambient
     * @param calculate_envir_temp_out 当前环境用摄氏度表示
     * @return int
     */
    public static int calculateEnvTemp(CaliFactor_t caliBN, ReCaliFactor_t new_rcalb_para, char temp_vtemp_kelvin_centi, double[] calculate_envir_temp_out) {
        return env_temp_calculate(caliBN, new_rcalb_para, temp_vtemp_kelvin_centi, calculate_envir_temp_out);
    }

    /**
     * 计算KE,BE，返回值为环境产生误差值 K1
     *
     * @param env_para             环境参数
     * @param NUC_CORR_PARA        SpotNUC矫正系数
     * @param obj_vtemp            当前场景下点测温目标位置点的值
     * @param f_lenses_calNubParam 获取的KE,BE信息
     * @return int
     */
    public static int calculateKEAndBE(EnvParam_t env_para, NucFactor_t NUC_CORR_PARA, int obj_vtemp, EnvFactor_t f_lenses_calNubParam) {
        return calculate_KE_and_BE(env_para, NUC_CORR_PARA, obj_vtemp, f_lenses_calNubParam);
    }

    /**
     * 根据最终的温度K1算出K2 System NUC value
     *
     * @param nuc_corr_para SpotNUC校正系数
     * @param temp_k1       当前环境最终温度
     * @param k2            系统矫正因子
     * @return int
     */
    public static int reverseCalcNUCWithEnvCorrect(NucFactor_t nuc_corr_para, double temp_k1, int[] k2) {
        return reverse_calc_NUC_with_env_correct(nuc_corr_para, temp_k1, k2);
    }

    /**
     * 根据最终的k1算出VTemp温度
     *
     * @param calParam    环境校正因子
     * @param finish_temp 实际温度
     * @param temp_sample VTemp温度
     * @return int
     */
    public static int reverseCalcNUCWithoutEnvCorrect(EnvFactor_t calParam, int finish_temp, int[] temp_sample) {
        return reverse_calc_NUC_without_env_correct(calParam, finish_temp, temp_sample);
    }

    /**
     * 环境重计算KE,BE
     *
     * @param env_para                          环境参数
     * @param NUC_CORR_PARA                     nuc系数
     * @param center_temp_celc_short            中心温度小数表示
     * @param new_calculate_environment_cK_temp 新的KE,BE
     * @return int
     */
    public static int calculateNewKEAndBE(EnvParam_t env_para, NucFactor_t NUC_CORR_PARA, int center_temp_celc_short, EnvFactor_t new_calculate_environment_cK_temp) {
        return calculate_new_KE_and_BE(env_para, NUC_CORR_PARA, center_temp_celc_short, new_calculate_environment_cK_temp);
    }

    /**
     * 利用nuc校正因子矫正温度
     *
     * @param f_lenses_calNubParam 第一次校正中的KE, BE
     * @param VTemp_Sample         当前场景的VTemp温度
     * @param sysVTemp             新的系统校正值
     * @return int
     */
    public static int recalcNUCWithEnvCorrect(EnvFactor_t f_lenses_calNubParam, int VTemp_Sample, int[] sysVTemp) {
        return recalc_NUC_with_env_correct(f_lenses_calNubParam, VTemp_Sample, sysVTemp);
    }

    /**
     * 温度再分段映射
     *
     * @param sysVTemp        新的系统校正值
     * @param curVtemp        当前VTemp温度
     * @param finalPixelTemps 当前image输出系统校正值
     * @return int
     */
    public static int remaptTemp(int[] sysVTemp, int curVtemp, int[] finalPixelTemps) {
        return remap_temp(sysVTemp, curVtemp, finalPixelTemps);
    }

    /**
     * 重新计算nuc算法
     *
     * @param inputTempData  image data
     * @param temp_data_res  image data width and height
     * @param point          目标坐标
     * @param nuc_ret_values 当前目标返回值的数组
     * @return int
     */
    public static int getNUCValue(char[] inputTempData, TempDataRes_t temp_data_res, Dot_t point, char[] nuc_ret_values) {
        return get_NUC_value(inputTempData, temp_data_res, point, nuc_ret_values);
    }

    /**
     * 计算tau的值
     *
     * @param tau      tau
     * @param flag     flag
     * @param code     code
     * @param dataTemp tau的codes之和/N
     * @return tau
     */
    public static char calculateTau(char tau, char flag, char code, char dataTemp) {
        return calculate_tau(tau, flag, code, dataTemp);
    }

    /**
     * 读取tau值：
     * 按增益状态选择tempData，返回tau
     *
     * @param gain_status     temp of low gain or high gain
     * @param tempDataLowgain tempData used in low gain
     * @param tempData        tempData used in high gain
     * @param ems             发射率:0~1
     * @param ta              环境温度
     * @param dist            距离范围(0.25~49.99)
     * @param tauData         tau
     * @return int
     */
    public static int readTau(CommonParams.GainStatus gain_status, byte[] tempDataLowgain, byte[] tempData, float ems, float ta, float dist, int[] tauData) {
        // This test is false only for null, so a null gain status raises this RuntimeException
        // instead of a NullPointerException.
        if ((gain_status instanceof CommonParams.GainStatus)) {
            gain_status.getValue();
            if (ems < 0f || ems > 1f) {
                throw new IllegalArgumentException("The hum dist is 0 and max is 1");
            }
            if (dist < 0.25 || dist > 49.99) {
                throw new IllegalArgumentException("The min dist is 0.25 and max is 49.99");
            }
            // Only LOW_GAIN selects tempDataLowgain; every other status uses tempData. The ambient
            // temperature ta is passed on unchecked.
            if(gain_status == CommonParams.GainStatus.LOW_GAIN){
                return read_tau(tempDataLowgain, ems, ta, dist, tauData);
            }else {
                return read_tau(tempData, ems, ta, dist, tauData);
            }
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }

    }

    public static int writeTau(byte[] tempData, float ems, float ta, float dist, int tau) {
        if (ems < 0f || ems > 1f) {
            throw new IllegalArgumentException("The hum dist is 0 and max is 1");
        }
        if (dist < 0.25 || dist > 49.99) {
            throw new IllegalArgumentException("The min dist is 0.25 and max is 49.99");
        }
        // Both bounds are inclusive, so 16384 itself is accepted.
        if (tau < 0 || tau > 16384) {
            throw new IllegalArgumentException("The min tau is 0 and max is 16384");
        }
        return write_tau(tempData, ems, ta, dist, tau);
    }

    /**
     * 利用参数计算出nuc
     *
     * @param NUC_Para vtemp
     * @param temp     全局的vtemp
     * @param nucRet   nuc result
     * @return int
     */
    public static int calculateNucWithNucFactor(NucFactor_t NUC_Para, float temp, int[] nucRet) {
        return calculate_nuc_with_nuc_factor(NUC_Para, temp, nucRet);
    }


    /**
     * 读取tau值：
     * The unit of input distance and target temp are meter relative and celsius.
     * Input target temp must accord with the gain status,
     * the LOW_GAIN is 0~550℃, and the HIGH_GAIN is -20~150℃
     *
     * @param gain_status       temp of low gain or high gain
     * @param input_target_temp 0~550℃ in low gain or -20~150℃ in high gain
     * @param dist              0.25~49.99 meter relative
     * @param ret_tau_arrays    out tau value
     * @return int
     */
    public static int readTauWithTargetTempAndDist(CommonParams.GainStatus gain_status, byte[] tempDataLowgain, byte[] tempData, float input_target_temp, float dist, int[] ret_tau_arrays) {
        if ((gain_status instanceof CommonParams.GainStatus)) {
            gain_status.getValue();
            if (dist < 0.25 || dist > 49.99) {
                throw new IllegalArgumentException("The min dist is 0.25 and max is 49.99");
            }
            int ret_value = 0;
            if(gain_status == CommonParams.GainStatus.LOW_GAIN){
                // The allowed target range depends on gain: 0 to 550 °C in low gain, -20 to 150 °C
                // otherwise. The matching data array is chosen in the same branch.
                if (input_target_temp < 0f || input_target_temp > 550f) {
                    throw new IllegalArgumentException("The min temp is 0 and max is 550 in low gain with unit:Celcius");
                } else {
                    ret_value = read_tau_with_target_temp_and_dist(tempDataLowgain, input_target_temp, dist, ret_tau_arrays);
                }
            }else {
                if (input_target_temp < -20f || input_target_temp > 150f) {
                    throw new IllegalArgumentException("The min temp is -20 and max is 150 in high gain with unit:Celcius");
                } else {
                    ret_value = read_tau_with_target_temp_and_dist(tempData, input_target_temp, dist, ret_tau_arrays);
                }
            }
            return ret_value;

        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
    }

    /**
     * 温度校正
     * @param gain_status  temp of low gain or high gain
     * @param ems  emissivity of camera
     * @param ret_tau  ret_tau_arrays[0]
     * @param ta    -20~70℃
     * @param org_temp   current org temp
     * @param ret_correct_org_temp ret correct temp
     * @return int
     */
    public static int tempCorrect(CommonParams.GainStatus gain_status, float ems, int ret_tau, float ta, float org_temp, float[] ret_correct_org_temp) {

        int ret_value = 0;
        if (ems < 0f || ems > 1f) {
            throw new IllegalArgumentException("The min ems is 0 and max is 1");
        }
        if (ret_tau < 0 || ret_tau > 16384) {
            throw new IllegalArgumentException("The min tau is 0 and max is 16384");
        }
        // ta is validated before org_temp, so when both are out of range the ta message is the one
        // thrown.
        if (ta < -20f || ta > 70f) {
            throw new IllegalArgumentException("The min ta is -20 and max is 70");
        } else {
            // A null gain status compares unequal to LOW_GAIN, so it is checked against the
            // high-gain range rather than throwing.
            if(gain_status == CommonParams.GainStatus.LOW_GAIN){
                if (org_temp < 0f || org_temp > 550f) {
                    throw new IllegalArgumentException("The min org_temp is 0 and max is 550 in low gain with unit:Celcius");
                }
            }else {
                if (org_temp < -20f || org_temp > 150f) {
                    throw new IllegalArgumentException("The min org_temp is -20 and max is 150 in high gain with unit:Celcius");
                }
            }
            ret_value = temp_correct(ems, ret_tau, ta, org_temp, ret_correct_org_temp);
        }
        return ret_value;
    }

    /**
     * 反向温度校正
     * @param gain_status temp of low gain or high gain
     * @param ems emissivity of camera
     * @param ret_tau  ret_tau_arrays
     * @param ta   -43~600℃ in low gain or -43~157℃ in high gain
     * @param target_temp
     * @param ret_correct_temp ret correct temp
     * @return
     */
    public static int reverseTempCorrect(CommonParams.GainStatus gain_status, float ems, int ret_tau, float ta, float target_temp, float[] ret_correct_temp) {

        int ret_value = 0;
        if (ems < 0f || ems > 1f) {
            throw new IllegalArgumentException("The min ems is 0 and max is 1");
        }
        if (ret_tau < 0 || ret_tau > 16384) {
            throw new IllegalArgumentException("The min tau is 0 and max is 16384");
        }
        // Only ta is range-checked by gain here; target_temp goes to the native call as given.
        if(gain_status == CommonParams.GainStatus.LOW_GAIN){
            if (ta < -43f || ta > 600f) {
                throw new IllegalArgumentException("The min ta is -43 and max is 600 in low gain with unit:Celcius");
            }
        }else {
            if (ta < -43f || ta > 157f) {
                throw new IllegalArgumentException("The min ta is -43 and max is 157 in high gain with unit:Celcius");
            }

        }
        ret_value = reverse_temp_correct(ems, ret_tau, ta, target_temp, ret_correct_temp);
        return ret_value;
    }

    /**
     * 设置矩形|多点，边长
     *
     * @param side_length 边长
     * @return int
     */
    private static native int set_side_length(int side_length);

    /**
     * 获取测温区域边长
     *
     * @return int
     */
    private static native int get_side_length();

    /**
     * 获取libirtemp版本信息
     *
     * @return libirtemp version
     */
    private static native String irtemp_version();

    /**
     * 获取点温
     */
    private static native int get_point_temp(byte[] intputTempData, TempDataRes_t temp_data_res_t, Dot_t dot, char[] point_temp);

    /**
     * 获取线温
     */
    private static native int get_line_temp(byte[] intputTempData, TempDataRes_t temp_data_res_t, Line_t line, TempInfo_t ret_temp_info_t);

    /**
     * 获取矩形区域温度信息
     */
    private static native int get_rect_temp(byte[] intputTempData, TempDataRes_t temp_data_res_t, Area_t area, TempInfo_t ret_temp_info_t);

    /**
     * 获取圆形区域温度信息
     *
     * @param intputTempData  temp data
     * @param temp_data_res_t Temp data width and height
     * @param circle_t        圆形区域
     * @param ret_temp_info_t ret temp info
     * @return
     */
    private static native int get_circle_temp(byte[] intputTempData, TempDataRes_t temp_data_res_t, Circle_t circle_t, TempInfo_t ret_temp_info_t);

    /**
     * 点测温高低温告警
     *
     * @param threshold  threshold
     * @param point_temp int
     * @return int
     */
    private static native int point_over_threshold_alarm(TempThreshold_t threshold, char point_temp);

    /**
     * 线/矩形温度高低温告警
     *
     * @param threshold threshold
     * @param temp_info temp info
     * @return int
     */
    private static native int line_rect_over_threshold_alarm(TempThreshold_t threshold, TempInfo_t temp_info);

    /**
     * 获取真温转换参数的起始地址和结束地址，公式为 Address+i
     *
     * @param vtempAddress       Vtemp的地址，3组不同温度环境下的地址
     * @param searchInfo         查找信息
     * @param resultAddress      返回结果：KtTemp具体地址
     * @param resultSearchAction Searching Action:
     * @return int
     */
    private static native int find_start_and_end_addr(char[] vtempAddress, SearchInfo_t searchInfo, char resultAddress, KtInfo_t resultSearchAction);

    /**
     * 批量转Kn,Bn 单点校正
     *
     * @param vtempInfo 各地址信息
     * @param searchAct 上文中的结果
     * @param calPoints 特征点
     * @param caliBN    温度测量校正基础参数
     * @return int
     */
    private static native int calculate_Kn_and_Bn(VtempInfo_t vtempInfo, KtInfo_t searchAct, CaliPoint_t calPoints, CaliFactor_t caliBN);

    /**
     * 重新校正单点
     *
     * @param caliBN            校正基础参数
     * @param temp              实际测试的 VTemp_Ambient
     * @param environment_temp  当前校正的环境摄氏度
     * @param recalibration_out 新的Kn,Bn
     * @return int
     */
    private static native int single_point_recalibrate_KB(CaliFactor_t caliBN, int temp, double environment_temp, ReCaliFactor_t recalibration_out);

    /**
     * 双点校正
     *
     * @param caliBN   校正基础参数
     * @param v_temps  实际测试的 VTemp_High、VTemp_Low
     * @param envTemps 实际的环境温度
     * @param recalb   新的KB
     * @return int
     */
    private static native int double_point_recalibrate_KB(CaliFactor_t caliBN, VTempSet_t v_temps, EnvTemp_t envTemps, ReCaliFactor_t recalb);

    /**
     * 根据重校准后记录的校准信息，计算当前环境温度
     *
     * @param caliBN   校正基础参数
     * @param rcalb    新的Kn,Bn
     * @param env_temp 实际VTemp_Ambient
     * @param env_out  当前环境用摄氏度表示
     * @return int
     */
    private static native int env_temp_calculate(CaliFactor_t caliBN, ReCaliFactor_t rcalb, char env_temp, double[] env_out);

    /**
     * 计算KE,BE，返回值为环境产生误差值 K1
     *
     * @param env_para      环境参数
     * @param NUC_CORR_PARA SpotNUC矫正系数
     * @param obj_vtemp     当前场景下点测温目标位置点的值
     * @param calNubParam   获取的KE,BE信息
     * @return int
     */
    private static native int calculate_KE_and_BE(EnvParam_t env_para, NucFactor_t NUC_CORR_PARA, int obj_vtemp, EnvFactor_t calNubParam);

    /**
     * 根据最终的温度K1算出K2 System NUC value
     *
     * @param NUC_CORR_PARA SpotNUC校正系数
     * @param finish_temp   当前环境最终温度
     * @param VTemp_Sample  实际值的VTemp值
     * @return int
     */
    private static native int reverse_calc_NUC_with_env_correct(NucFactor_t NUC_CORR_PARA, double finish_temp, int[] VTemp_Sample);

    /**
     * 根据最终的k1算出VTemp温度
     *
     * @param calParam    环境校正因子
     * @param finish_temp 实际温度
     * @param temp_sample VTemp温度
     * @return int
     */
    private static native int reverse_calc_NUC_without_env_correct(EnvFactor_t calParam, int finish_temp, int[] temp_sample);

    /**
     * 环境重计算KE,BE
     *
     * @param env_para            环境参数
     * @param NUC_CORR_PARA       nuc系数
     * @param center_temp_celc    中心温度小数表示
     * @param P2E_K1B1Cal_para_ou 新的KE,BE
     * @return int
     */
    private static native int calculate_new_KE_and_BE(EnvParam_t env_para, NucFactor_t NUC_CORR_PARA, int center_temp_celc, EnvFactor_t P2E_K1B1Cal_para_ou);

    /**
     * 利用nuc校正因子矫正温度
     *
     * @param f_lenses_calNubParam 第一次校正中的KE, BE
     * @param VTemp_Sample         当前场景的VTemp温度
     * @param sysVTemp             新的系统校正值
     * @return int
     */
    private static native int recalc_NUC_with_env_correct(EnvFactor_t f_lenses_calNubParam, int VTemp_Sample, int[] sysVTemp);

    /**
     * 温度再分段映射
     *
     * @param cpPara    新的系统校正值
     * @param vTempFull 当前VTemp温度
     * @param sysVTemp  当前image输出系统校正值
     * @return int
     */
    private static native int remap_temp(int[] cpPara, int vTempFull, int[] sysVTemp);

    /**
     * 重新计算nuc算法
     *
     * @param input_temp_data image data
     * @param temp_data_res   image data width and height
     * @param nuc_point       目标坐标
     * @param nuc_data        当前目标返回值的数组
     * @return int
     */
    private static native int get_NUC_value(char[] input_temp_data, TempDataRes_t temp_data_res, Dot_t nuc_point, char[] nuc_data);

    /**
     * 计算tau的值
     *
     * @param tau      tau
     * @param flag     flag
     * @param code     code
     * @param dataTemp tau的codes之和/N
     * @return tau
     */
    private static native char calculate_tau(char tau, char flag, char code, char dataTemp);

    /**
     * 读取tau值
     *
     * @param temp_data originalTempData
     * @param ems       发射率:0~1
     * @param ambtemp   环境温度
     * @param Dist      距离范围(0.25~49.99)
     * @param outTau    tau
     * @return int
     */
    private static native int read_tau(byte[] temp_data, float ems, float ambtemp, float Dist, int[] outTau);

    /**
     * 写入tau值
     *
     * @param temp_data temp data
     * @param ems       发射率：0~1
     * @param ambtemp   环境温度
     * @param Dist      距离范围(0.25~49.99)
     * @param data_tau  tau:(0~16384)
     * @return int
     */
    private static native int write_tau(byte[] temp_data, float ems, float ambtemp, float Dist, int data_tau);

    /**
     * 利用参数计算出nuc
     *
     * @param NUC_Para vtemp
     * @param global_temp_data   全局的vtemp
     * @param nuc_para_full   nuc result
     * @return int
     */
    private static native int calculate_nuc_with_nuc_factor(NucFactor_t NUC_Para, float global_temp_data, int[] nuc_para_full);


    /**
     * 读取tau值：
     * The unit of input distance and target temp are meter relative and celsius.
     * Input target temp must accord with the gain status,
     * the LOW_GAIN is 0~550℃, and the HIGH_GAIN is -20~150℃
     *
     * @param temp_data originalTempData
     * @param input_target_temp 0~550℃ in low gain or -20~150℃ in high gain
     * @param Dist      0.25~49.99 meter relative
     * @param outTau    tau
     * @return int
     */
    private static native int read_tau_with_target_temp_and_dist(byte[] temp_data, float input_target_temp, float Dist, int[] outTau);

    /**
     * 温度校正
     *
     * @param ems  emissivity of camera
     * @param ret_tau  ret_tau_arrays[0]
     * @param ta    -20~70℃
     * @param org_temp   current org temp
     * @param ret_correct_org_temp ret correct temp
     * @return int
     */
    private static native int temp_correct(float ems, int ret_tau, float ta, float org_temp, float[] ret_correct_org_temp);

    /**
     * 反向温度校正
     *
     * @param ems emissivity of camera
     * @param ret_tau  ret_tau_arrays
     * @param ta   -43~600℃ in low gain or -43~157℃ in high gain
     * @param target_temp
     * @param ret_correct_temp ret correct temp
     * @return int
     */
    private static native int reverse_temp_correct(float ems, int ret_tau, float ta, float target_temp, float[] ret_correct_temp);


    /**
     * The helper classes below are non-static inner classes, so each instance is tied to an
     * enclosing LibIRTemp and must be created from one. Native code reads and fills their fields
     * through JNI, which looks fields up by name and type. Renaming or retyping any field breaks
     * the native side.
     */
    public class Dot_t {
        public int x;
        public int y;
    }

    public class Circle_t {
        Dot_t center;   //圆心
        int radius;     //半径
    }

    private class SearchInfo_t {
        public char start_point;
        public char end_point;
    }

    private class KtInfo_t {
        public char start_addr;
        public char end_addr;
    }

    private class VtempInfo_t {
        public char Address_CA;
        public short Ktemp;
        public short Btemp;
    }

    private class CaliPoint_t {
        //Temperature of 2 points for Calibration(Kelvin),等间距的温度值
        public int TL;
        public int TH;
    }

    private class CaliFactor_t {
        public int Kn;     // Kn:The products after the calculation of coefficient K, 对真温转化参数K进行一系列运算后的结果值
        public int Bn;     // Bn:The products after the OFFSET of offset calculation 对真温转化参数 OFFSET进行计算后的OFFSET运算结果值
    }

    private class EnvTemp_t {
        public double T_high;
        public double T_low;
    }

    private class VTempSet_t {
        public int VTemp_High;//value of VTemp at higher environment's temperature
        public int VTemp_Low;//value of VTemp at lower environment's temperature
    }

    private class ReCaliFactor_t {
        public int K;
        public int B;
    }

    private class EnvParam_t {
        public int TAU = 0;    //atmospheric transmittance
        public int EMS = 0;    //Emission
        public int Ta = 0;     //ambient temperature
        public int Tu = 0;     //environment temperature

        public EnvParam_t() {
        }
    }

    private class EnvFactor_t {
        public int K_E;
        public int B_E;
    }

    private class NucFactor_t {
        public int P0;
        public int P1;
        public int P2;
    }

    /**
     * char gives 16-bit unsigned fields, so no width or height above 65535 can be represented.
     */
    private class TempDataRes_t {
        public char width;
        public char height;
    }

    private class TempThreshold_t {
        public int upper_limit;
        public int lower_limit;
    }

    private class Line_t {
        int start_x;           /*./< The x-coordinate of the first point of the line */
        int start_y;           /*./< The y-coordinate of the first point of the line */
        int end_x;              /*./< The x-coordinate of the second point of the line */
        int end_y;           /*./< The y,coordinate of the second point of the line */
    }

    private class Area_t {
        public int start_x;    /*!< The x-coordinate of the top-left vertex */
        public int start_y;    /*!< The y-coordinate of the top-left vertex */
        public int width;      /*!< The area width */
        public int height;     /*!< The area height */
    }

    /**
     * Temperatures are raw 16-bit unsigned values, kelvin times scale. The coordinate objects are
     * created here so the native call can fill them in place.
     */
    private class TempInfo_t {
        public char avr_temp;    /*!< Temperature average value */
        public char max_temp;    /*!< Maximum temperature value */
        public char min_temp;    /*!< Minimum temperature value */
        public Dot_t max_cord = new Dot_t();    /*!< Maximum temperature coordinate value */
        public Dot_t min_cord = new Dot_t();    /*!< Minimum temperature coordinate value */

        public TempInfo_t() {
        }
    }

    /**
     * The result while current temperature more than high temperature alarm threshold or less than low temperature alarm threshold,
     * the alarm triggers, and the alarm types are as follows:
     * TEMP_NORMAL: The temperature of device is normal.
     * OVER_HEAT: The temperature of device exceeds the settings.
     * OVER_COLD: The temperature of device is less than the settings.
     * WRONG_TYPE: The alarm type does not exist.
     */
    public enum AlarmTypeResult {
        TEMP_NORMAL(0), OVER_HEAT(1), OVER_COLD(2), WRONG_TYPE(3);

        private final int value;

        AlarmTypeResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * IrtempResult
     * - IRTEMP_SUCCESS
     * - IRTEMP_ERROR_PARAM
     * - MEMORY_ALLOC_FAIL
     * - FILE_OPERATION_FAIL
     */
    public enum IrtempResult {
        /**
         * Success is 0 and every failure code is negative. The measurement methods in this class
         * do not read the native return value.
         */
        IRTEMP_SUCCESS(0), IRTEMP_ERROR_PARAM(-1), MEMORY_ALLOC_FAIL(-2), FILE_OPERATION_FAIL(-3);

        private final int value;

        IrtempResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public class TemperatureSampleResult {
        public int type;
        public int index;
        public float minTemperature;
        public float maxTemperature;
        public float averageTemperature;
        /**
         * Both points start at (0,0) so the line, rectangle and circle paths can assign x and y
         * directly. The point path replaces them with the caller's Point. index is never set in
         * this class.
         */
        public Point minTemperaturePixel = new Point();
        public Point maxTemperaturePixel = new Point();
    }
}
