/*
 * Turns a long press on a rotated temperature view into an edit of one on-screen label, and
 * supplies default names and result text for those labels. dealLongClickAction works out which
 * stacked row of labels (lines, points, rectangles) and which slot in that row the touch fell on.
 * It then hands the kind and index to one of three private dialog helpers. Each helper
 * bounds-checks the index, opens the shared edit-label dialog with that view's current label and
 * content, and reports the confirmed text through OnEditTempClickListener. The get*Label methods
 * pick the lowest free number for a new shape, getResultContent formats a result's content as a
 * suffix, and every member is static with no shared state.
 */
package com.dalvitro.spi.base.util;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dalvitro.baselibrary.bean.TemperatureResult;
import com.dalvitro.baselibrary.bean.regionalTemp.CircleView;
import com.dalvitro.baselibrary.bean.regionalTemp.PointView;
import com.dalvitro.baselibrary.bean.regionalTemp.RectView;
import com.dalvitro.baselibrary.global.TempInfoMode;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.dalvitro.spi.base.weight.LineView;

import java.util.ArrayList;

public class TemperatureViewUtil {
    /**
     * Maps a long press onto one of the label rows (lines, points, rectangles) drawn along the
     * view edge for the given rotation and opens the edit dialog of the label that was hit.
     */
    public static void dealLongClickAction(Context context, int orientation, int viewWidth, int viewHeight, int fontSize, float x, float y, int lineCou, int pointCou, int rectCou, ArrayList<PointView> pointList, ArrayList<LineView> lineList, ArrayList<RectView> rectList, OnEditTempClickListener onEditTempClickListener, int p0, int p1, int p2, int l0, int l1, int l2) {
        // Screen width is used only by the 90-degree branch, which measures slots from the
        // screen's right edge rather than from viewWidth. Screen height is read only for the log
        // line.
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        // Row pitch in pixels is the font size plus 10 dp, while each row's touchable band is
        // dp2px(fontSize) tall. At fontSize 12 and density 2, interval is 44 px and the band is 24
        // px, so rows sit at 0–24, 44–68 and 88–112 px from the edge.
        int interval = ConvertUtils.dp2px((float) (fontSize + 10));
        // Logs every input and derived size, so a missed hit can be checked against the computed
        // bands.
        LogUtils.i(new Object[]{"dealLongClickAction->lineCou = " + lineCou + " pointCou = " + pointCou + "\nrectCou = " + rectCou + " degree = " + orientation + " startX = " + x + " startY = " + y + "\nscreenWidth = " + screenWidth + " screenHeight = " + screenHeight + " viewHeight=" + viewHeight + "\nviewWidth=" + viewWidth + " interval = " + interval + " textWidth = " + ConvertUtils.dp2px((float) fontSize)});
        // Counts how many label kinds are non-empty (0 to 3), which is also the number of rows.
        // Row 1 is only tested when at least two kinds exist, and row 2 only when all three exist.
        // Setting the first step to 1 instead of incrementing gives the same result because the
        // sum starts at 0.
        int typeNumSum = 0;
        if (lineCou > 0) {
            typeNumSum = 1;
        }
        if (pointCou > 0) {
            typeNumSum++;
        }
        if (rectCou > 0) {
            typeNumSum++;
        }
        int index;
        // At 90 degrees the rows run along the top edge, and slots are counted leftward from the
        // right side of the screen.
        if (orientation == 90) {
            // Row 0 is the band touching the top edge; a touch outside all bands in a branch opens
            // nothing.
            if (y < ConvertUtils.dp2px((float) fontSize) && typeNumSum > 0) {
                // Row 0 always holds the first non-empty kind in the order lines, points,
                // rectangles.
                if (lineCou > 0) {
                    // Slot bounds are offsets from the right edge, so slot 0 spans the last l0
                    // pixels. With screenWidth 1080, l0 = 200 and l1 = 400, x = 950 is above 880
                    // and gives slot 0, while x = 800 lies between 680 and 880 and gives slot 1.
                    float first = screenWidth - l0;
                    if (x > first && lineCou > 0) {
                        index = 0;
                    } else {
                        float second = screenWidth - l1;
                        // A slot is only accepted if that many views of the kind exist; otherwise
                        // index becomes -1, which the helper ignores.
                        index = x > second && x < first && lineCou > 1 ? 1 : x > screenWidth - l2 && x < second && lineCou > 2 ? 2 : -1;
                    }
                    showLineViewEditLabelDialog(context, TempInfoMode.LINE, index, lineList, onEditTempClickListener);
                } else if (pointCou > 0) {
                    float first = screenWidth - p0;
                    if (x > first && pointCou > 0) {
                        index = 0;
                    } else {
                        float second = screenWidth - p1;
                        index = x > second && x < first && pointCou > 1 ? 1 : x > screenWidth - p2 && x < second && pointCou > 2 ? 2 : -1;
                    }
                    showPointViewEditLabelDialog(context, TempInfoMode.POINT, index, pointList, onEditTempClickListener);
                } else {
                    float first = screenWidth - l0;
                    if (x > first && rectCou > 0) {
                        index = 0;
                    } else {
                        float second = screenWidth - l1;
                        index = x > second && x < first && rectCou > 1 ? 1 : x > screenWidth - l2 && x < second && rectCou > 2 ? 2 : -1;
                    }
                    showRectViewEditLabelDialog(context, TempInfoMode.RECTANGLE, index, rectList, onEditTempClickListener);
                }
            } else if (y > interval && y < ConvertUtils.dp2px((float) fontSize) + interval && typeNumSum > 1) {
                // With no lines, two kinds present can only mean points and rectangles. Points
                // took row 0, so row 1 is rectangles.
                if (lineCou == 0) {
                    float first = screenWidth - l0;
                    if (x > first && rectCou > 0) {
                        index = 0;
                    } else {
                        float second = screenWidth - l1;
                        index = x > second && x < first && rectCou > 1 ? 1 : x > screenWidth - l2 && x < second && rectCou > 2 ? 2 : -1;
                    }
                    showRectViewEditLabelDialog(context, TempInfoMode.RECTANGLE, index, rectList, onEditTempClickListener);
                } else if (pointCou > 0) {
                    float first = screenWidth - p0;
                    if (x > first && pointCou > 0) {
                        index = 0;
                    } else {
                        float second = screenWidth - p1;
                        index = x > second && x < first && pointCou > 1 ? 1 : x > screenWidth - p2 && x < second && pointCou > 2 ? 2 : -1;
                    }
                    showPointViewEditLabelDialog(context, TempInfoMode.POINT, index, pointList, onEditTempClickListener);
                } else {
                    float first = screenWidth - l0;
                    if (x > first && rectCou > 0) {
                        index = 0;
                    } else {
                        float second = screenWidth - l1;
                        index = x > second && x < first && rectCou > 1 ? 1 : x > screenWidth - l2 && x < second && rectCou > 2 ? 2 : -1;
                    }
                    showRectViewEditLabelDialog(context, TempInfoMode.RECTANGLE, index, rectList, onEditTempClickListener);
                }
            } else {
                // Row 2 starts two intervals from the edge and exists only when all three kinds
                // are present, so it is always rectangles.
                int typeInterval = interval * 2;
                if (y > typeInterval && y < typeInterval + ConvertUtils.dp2px((float) fontSize) && typeNumSum > 2) {
                    float first = screenWidth - l0;
                    if (x > first && rectCou > 0) {
                        index = 0;
                    } else {
                        float second = screenWidth - l1;
                        index = x > second && x < first && rectCou > 1 ? 1 : x > screenWidth - l2 && x < second && rectCou > 2 ? 2 : -1;
                    }
                    showRectViewEditLabelDialog(context, TempInfoMode.RECTANGLE, index, rectList, onEditTempClickListener);
                }
            }
        } else if (orientation == 270) {
            if (y >= viewHeight - ConvertUtils.dp2px((float) fontSize) && typeNumSum > 0) {
                if (lineCou > 0) {
                    // The offsets act as running bounds: with l0 = 150, l1 = 300 and l2 = 450, x =
                    // 200 gives slot 1, and x = 500 matches nothing and gives -1.
                    index = x < l0 && lineCou > 0 ? 0
                            : x >= l0 && x < l1 && lineCou > 1 ? 1 : x >= l1 && x < l2 && lineCou > 2 ? 2 : -1;
                    showLineViewEditLabelDialog(context, TempInfoMode.LINE, index, lineList, onEditTempClickListener);
                } else if (pointCou > 0) {
                    index = x <= p0 && pointCou > 0 ? 0
                            : x > p0 && x < p1 && pointCou > 1 ? 1 : x >= p1 && x < p2 && pointCou > 2 ? 2 : -1;
                    showPointViewEditLabelDialog(context, TempInfoMode.POINT, index, pointList, onEditTempClickListener);
                } else {
                    index = x <= l0 && rectCou > 0 ? 0
                            : x > l0 && x < l1 && rectCou > 1 ? 1 : x >= l1 && x < l2 && rectCou > 2 ? 2 : -1;
                    showRectViewEditLabelDialog(context, TempInfoMode.RECTANGLE, index, rectList, onEditTempClickListener);
                }
            } else {
                // Bottom of row 1's band, one interval above the view's bottom; the band reaches
                // fontSize pixels above that.
                int secondRow = viewHeight - interval;
                if (y >= secondRow - ConvertUtils.dp2px((float) fontSize) && y <= secondRow && typeNumSum > 1) {
                    if (lineCou == 0) {
                        index = x <= l0 && rectCou > 0 ? 0
                                : x > l0 && x <= l1 && rectCou > 1 ? 1 : x > l1 && x <= l2 && rectCou > 2 ? 2 : -1;
                        showRectViewEditLabelDialog(context, TempInfoMode.RECTANGLE, index, rectList, onEditTempClickListener);
                    } else if (pointCou > 0) {
                        index = x <= p0 && pointCou > 0 ? 0
                                : x > p0 && x <= p1 && pointCou > 1 ? 1 : x > p1 && x <= p2 && pointCou > 2 ? 2 : -1;
                        showPointViewEditLabelDialog(context, TempInfoMode.POINT, index, pointList, onEditTempClickListener);
                    } else {
                        index = x <= l0 && rectCou > 0 ? 0
                                : x > l0 && x <= l1 && rectCou > 1 ? 1 : x > l1 && x <= l2 && rectCou > 2 ? 2 : -1;
                        showRectViewEditLabelDialog(context, TempInfoMode.RECTANGLE, index, rectList, onEditTempClickListener);
                    }
                } else {
                    // Row 2's band bottom is two intervals above the view's bottom.
                    int thirdRow = viewHeight - interval * 2;
                    if (y >= thirdRow - ConvertUtils.dp2px((float) fontSize) && y <= thirdRow && typeNumSum > 2) {
                        index = x <= l0 && rectCou > 0 ? 0
                                : x > l0 && x <= l1 && rectCou > 1 ? 1 : x > l1 && x <= l2 && rectCou > 2 ? 2 : -1;
                        showRectViewEditLabelDialog(context, TempInfoMode.RECTANGLE, index, rectList, onEditTempClickListener);
                    }
                }
            }
        } else if (orientation == 180) {
            if (x >= viewWidth - ConvertUtils.dp2px((float) fontSize) && typeNumSum > 0) {
                if (lineCou > 0) {
                    // Slot 0 covers the last l0 pixels of height: with viewHeight 1920 and l0 =
                    // 200, any y from 1720 down to the bottom selects slot 0.
                    float first = viewHeight - l0;
                    if (y >= first && lineCou > 0) {
                        index = 0;
                    } else {
                        float second = viewHeight - l1;
                        index = y >= second && y < first && lineCou > 1 ? 1 : y >= viewHeight - l2 && y < second && lineCou > 2 ? 2 : -1;
                    }
                    showLineViewEditLabelDialog(context, TempInfoMode.LINE, index, lineList, onEditTempClickListener);
                } else if (pointCou > 0) {
                    float first = viewHeight - p0;
                    if (y >= first && pointCou > 0) {
                        index = 0;
                    } else {
                        float second = viewHeight - p1;
                        index = y >= second && y < first && pointCou > 1 ? 1 : y >= viewHeight - p2 && y < second && pointCou > 2 ? 2 : -1;
                    }
                    showPointViewEditLabelDialog(context, TempInfoMode.POINT, index, pointList, onEditTempClickListener);
                } else {
                    float first = viewHeight - l0;
                    if (y >= first && rectCou > 0) {
                        index = 0;
                    } else {
                        float second = viewHeight - l1;
                        index = y >= second && y < first && rectCou > 1 ? 1 : y >= viewHeight - l2 && y < second && rectCou > 2 ? 2 : -1;
                    }
                    showRectViewEditLabelDialog(context, TempInfoMode.RECTANGLE, index, rectList, onEditTempClickListener);
                }
            } else {
                // Right edge of row 1's band, one interval in from the view's right side.
                int secondRow = viewWidth - interval;
                if (x >= secondRow - ConvertUtils.dp2px((float) fontSize) && x <= secondRow && typeNumSum > 1) {
                    if (lineCou == 0) {
                        float first = viewHeight - l0;
                        if (y >= first && rectCou > 0) {
                            index = 0;
                        } else {
                            float second = viewHeight - l1;
                            index = y >= second && y < first && rectCou > 1 ? 1 : y >= viewHeight - l2 && y < second && rectCou > 2 ? 2 : -1;
                        }
                        showRectViewEditLabelDialog(context, TempInfoMode.RECTANGLE, index, rectList, onEditTempClickListener);
                    } else if (pointCou > 0) {
                        float first = viewHeight - p0;
                        if (y >= first && pointCou > 0) {
                            index = 0;
                        } else {
                            float second = viewHeight - p1;
                            index = y >= second && y < first && pointCou > 1 ? 1 : y >= viewHeight - p2 && y < second && pointCou > 2 ? 2 : -1;
                        }
                        showPointViewEditLabelDialog(context, TempInfoMode.POINT, index, pointList, onEditTempClickListener);
                    } else {
                        float first = viewHeight - l0;
                        if (y >= first && rectCou > 0) {
                            index = 0;
                        } else {
                            float second = viewHeight - l1;
                            index = y >= second && y < first && rectCou > 1 ? 1 : y >= viewHeight - l2 && y < second && rectCou > 2 ? 2 : -1;
                        }
                        showRectViewEditLabelDialog(context, TempInfoMode.RECTANGLE, index, rectList, onEditTempClickListener);
                    }
                } else {
                    // Row 2's band ends two intervals in from the right side.
                    int thirdRow = viewWidth - interval * 2;
                    if (x >= thirdRow - ConvertUtils.dp2px((float) fontSize) && x < thirdRow && typeNumSum > 2) {
                        float first = viewHeight - l0;
                        if (y >= first && rectCou > 0) {
                            index = 0;
                        } else {
                            float second = viewHeight - l1;
                            index = y >= second && y < first && rectCou > 1 ? 1 : y >= viewHeight - l2 && y < second && rectCou > 2 ? 2 : -1;
                        }
                        showRectViewEditLabelDialog(context, TempInfoMode.RECTANGLE, index, rectList, onEditTempClickListener);
                    }
                }
            }
        } else if (x < ConvertUtils.dp2px((float) fontSize) && typeNumSum > 0) {
            if (lineCou > 0) {
                // With l0 = 150 and l1 = 300, y = 100 gives slot 0 and y = 200 gives slot 1.
                index = y < l0 && lineCou > 0 ? 0
                        : y >= l0 && y < l1 && lineCou > 1 ? 1 : y >= l1 && y < l2 && lineCou > 2 ? 2 : -1;
                showLineViewEditLabelDialog(context, TempInfoMode.LINE, index, lineList, onEditTempClickListener);
            } else if (pointCou > 0) {
                index = y < p0 && pointCou > 0 ? 0
                        : y >= p0 && y < p1 && pointCou > 1 ? 1 : y >= p1 && y < p2 && pointCou > 2 ? 2 : -1;
                showPointViewEditLabelDialog(context, TempInfoMode.POINT, index, pointList, onEditTempClickListener);
            } else {
                index = y < l0 && rectCou > 0 ? 0
                        : y >= l0 && y < l1 && rectCou > 1 ? 1 : y >= l1 && y < l2 && rectCou > 2 ? 2 : -1;
                showRectViewEditLabelDialog(context, TempInfoMode.RECTANGLE, index, rectList, onEditTempClickListener);
            }
        } else if (x > interval && x < ConvertUtils.dp2px((float) fontSize) + interval && typeNumSum > 1) {
            if (lineCou == 0) {
                index = y < l0 && rectCou > 0 ? 0
                        : y >= l0 && y < l1 && rectCou > 1 ? 1 : y >= l1 && y < l2 && rectCou > 2 ? 2 : -1;
                showRectViewEditLabelDialog(context, TempInfoMode.RECTANGLE, index, rectList, onEditTempClickListener);
            } else if (pointCou > 0) {
                index = y < p0 && pointCou > 0 ? 0
                        : y >= p0 && y < p1 && pointCou > 1 ? 1 : y >= p1 && y < p2 && pointCou > 2 ? 2 : -1;
                showPointViewEditLabelDialog(context, TempInfoMode.POINT, index, pointList, onEditTempClickListener);
            } else {
                index = y < l0 && rectCou > 0 ? 0
                        : y >= l0 && y < l1 && rectCou > 1 ? 1 : y >= l1 && y < l2 && rectCou > 2 ? 2 : -1;
                showRectViewEditLabelDialog(context, TempInfoMode.RECTANGLE, index, rectList, onEditTempClickListener);
            }
        } else {
            // Row 2 starts two intervals from the left edge and is only tested when all three
            // kinds exist.
            int typeInterval = interval * 2;
            if (x >= typeInterval && x < typeInterval + ConvertUtils.dp2px((float) fontSize) && typeNumSum > 2) {
                index = y < l0 && rectCou > 0 ? 0
                        : y >= l0 && y < l1 && rectCou > 1 ? 1 : y >= l1 && y < l2 && rectCou > 2 ? 2 : -1;
                showRectViewEditLabelDialog(context, TempInfoMode.RECTANGLE, index, rectList, onEditTempClickListener);
            }
        }
    }

    /**
     * Opens the label editor for one point. The index must be a valid position in pointList.
     */
    private static void showPointViewEditLabelDialog(Context context, TempInfoMode dataType, int index, ArrayList<PointView> pointList, OnEditTempClickListener onEditTempClickListener) {
        // -1 is the "no slot hit" result from dealLongClickAction.
        if (index < 0) {
            return;
        }
        // A slot bound can match while fewer views exist in the list; this return keeps get(index)
        // from throwing.
        if (pointList.size() <= index) {
            return;
        }
        // The dialog is prefilled with the view's current label and content. On confirm, the
        // listener gets the kind, the list index and the typed label, and cancel does nothing. A
        // null listener throws NullPointerException only when the user confirms, not when the
        // dialog opens.
        DialogUtil.showEditLabelDialog(context, pointList.get(index).getmLabel(), pointList.get(index).getmContent(), new DialogUtil.OnEditDialogClickListener() {
            @Override
            public void onSureClickListener(String label) {
                onEditTempClickListener.onItemClick(dataType, index, label);
            }

            @Override
            public void onCancelClickListener() {
            }
        });
    }

    /**
     * Same contract as the point helper, applied to line views.
     */
    private static void showLineViewEditLabelDialog(Context context, TempInfoMode dataType, int index, ArrayList<LineView> mLineViews, OnEditTempClickListener onEditTempClickListener) {
        if (index < 0) {
            return;
        }
        if (mLineViews.size() <= index) {
            return;
        }
        DialogUtil.showEditLabelDialog(context, mLineViews.get(index).getmLabel(), mLineViews.get(index).getmContent(), new DialogUtil.OnEditDialogClickListener() {
            @Override
            public void onSureClickListener(String label) {
                onEditTempClickListener.onItemClick(dataType, index, label);
            }

            @Override
            public void onCancelClickListener() {
            }
        });
    }

    /**
     * Same contract as the point helper, applied to rectangle views.
     */
    private static void showRectViewEditLabelDialog(Context context, TempInfoMode dataType, int index, ArrayList<RectView> mRectViews, OnEditTempClickListener onEditTempClickListener) {
        if (index < 0) {
            return;
        }
        if (mRectViews.size() <= index) {
            return;
        }
        DialogUtil.showEditLabelDialog(context, mRectViews.get(index).getmLabel(), mRectViews.get(index).getmContent(), new DialogUtil.OnEditDialogClickListener() {
            @Override
            public void onSureClickListener(String label) {
                onEditTempClickListener.onItemClick(dataType, index, label);
            }

            @Override
            public void onCancelClickListener() {
            }
        });
    }

    /**
     * Returns the lowest of "L1" and "L2" not used as a label prefix; otherwise "L3", without
     * checking whether "L3" is taken. An empty list gives "L1", and labels "L1" and "L3" give
     * "L2".
     */
    public static String getLineLabel(ArrayList<LineView> lineViews) {
        boolean l1 = false;
        boolean l2 = false;
        for (LineView lineView : lineViews) {
            // Only the first two characters are compared, so a longer label such as "L1:36.5"
            // still counts as L1. A label shorter than two characters throws
            // StringIndexOutOfBoundsException.
            if (lineView.getmLabel().substring(0, 2).equals("L1")) {
                l1 = true;
            }
            if (lineView.getmLabel().substring(0, 2).equals("L2")) {
                l2 = true;
            }
        }
        if (!l1) {
            return "L1";
        }
        if (!l2) {
            return "L2";
        }
        return "L3";
    }

    /**
     * Picks R1, then R2, otherwise R3, by the same two-character prefix rule as getLineLabel;
     * short labels throw the same exception.
     */
    public static String getRectLabel(ArrayList<RectView> rectViews) {
        boolean rect1 = false;
        boolean rect2 = false;
        for (RectView rectView : rectViews) {
            if (rectView.getmLabel().substring(0, 2).equals("R1")) {
                rect1 = true;
            }
            if (rectView.getmLabel().substring(0, 2).equals("R2")) {
                rect2 = true;
            }
        }
        if (!rect1) {
            return "R1";
        }
        if (!rect2) {
            return "R2";
        }
        return "R3";
    }

    /**
     * Picks P1, then P2, otherwise P3 for a new point, following the same prefix scan.
     */
    public static String getPointLabel(ArrayList<PointView> pointViews) {
        boolean p1 = false;
        boolean p2 = false;
        for (PointView pointView : pointViews) {
            if (pointView.getmLabel().substring(0, 2).equals("P1")) {
                p1 = true;
            }
            if (pointView.getmLabel().substring(0, 2).equals("P2")) {
                p2 = true;
            }
        }
        if (!p1) {
            return "P1";
        }
        if (!p2) {
            return "P2";
        }
        return "P3";
    }

    /**
     * Picks C1, then C2, otherwise C3 for a new circle, following the same prefix scan.
     */
    public static String getCircleLabel(ArrayList<CircleView> circleViews) {
        boolean c1 = false;
        boolean c2 = false;
        for (CircleView circleView : circleViews) {
            if (circleView.getmLabel().substring(0, 2).equals("C1")) {
                c1 = true;
            }
            if (circleView.getmLabel().substring(0, 2).equals("C2")) {
                c2 = true;
            }
        }
        if (!c1) {
            return "C1";
        }
        if (!c2) {
            return "C2";
        }
        return "C3";
    }

    /**
     * Formats a result's content as a suffix to append after a label. StringUtils.isEmpty treats
     * null and "" alike, so both give an empty string, and content "36.5" gives ":36.5".
     */
    public static String getResultContent(TemperatureResult temperatureResult) {
        String content = temperatureResult.getContent();
        if (StringUtils.isEmpty(content)) {
            return "";
        }
        return ":" + content;
    }

    /**
     * Receives a confirmed label edit. position is the index into the list of that kind passed to
     * dealLongClickAction.
     */
    public interface OnEditTempClickListener {
        void onItemClick(TempInfoMode tempInfoMode, int position, String label);
    }
}
