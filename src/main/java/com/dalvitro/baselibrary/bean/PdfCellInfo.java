package com.dalvitro.baselibrary.bean;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Element;

/**
 * One cell of a report table: its text, or the photo at imgPath, with its alignment, spans,
 * border sides to drop and background. A spans or border value of 0 keeps the cell's default.
 */
public class PdfCellInfo {
    private int horizontalAlignment = Element.ALIGN_LEFT;
    private int verticalAlignment = Element.ALIGN_MIDDLE;
    private int colSpan;
    private int rowSpan;
    private int borderSide;
    private boolean img;
    private String imgPath;
    private BaseColor bgColor;
    private String[] value;

    public PdfCellInfo(String[] value) {
        this.value = value;
    }

    /**
     * img is 1 for a photo cell.
     */
    public PdfCellInfo(int horizontalAlignment, int verticalAlignment, int colSpan, int rowSpan,
                       int borderSide, int img, String imgPath, BaseColor bgColor, String value) {
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.colSpan = colSpan;
        this.rowSpan = rowSpan;
        this.borderSide = borderSide;
        this.img = img == 1;
        this.imgPath = imgPath;
        this.bgColor = bgColor;
        this.value = new String[]{value};
    }

    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public int getVerticalAlignment() {
        return verticalAlignment;
    }

    public int getColSpan() {
        return colSpan;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public int getBorderSide() {
        return borderSide;
    }

    public boolean isImg() {
        return img;
    }

    public String getImgPath() {
        return imgPath;
    }

    public BaseColor getBgColor() {
        return bgColor;
    }

    public String[] getValue() {
        return value;
    }
}
