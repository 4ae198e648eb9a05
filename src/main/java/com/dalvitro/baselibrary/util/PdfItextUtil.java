/*
 * Builds an A4 PDF inspection report from a JPEG that carries embedded measurement data. createPdf
 * reads the EXIF date, GPS position and a JSON user comment. It parses the image into one of two
 * bean shapes through IJpegInfoUtils and turns the values into lists of PdfCellInfo cells. It then
 * chains init, title, logo and table calls on the shared singleton inside try-with-resources, so
 * close always ends the file. The document and pdfWriter fields are the shared state: init must
 * run before any add or set method, and close finishes the output. Other public helpers write
 * fixed sample text, chunks and lists into the same open document.
 */
package com.dalvitro.baselibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.bean.ExifUserComment;
import com.dalvitro.baselibrary.bean.GenerateReportInfoBean;
import com.dalvitro.baselibrary.bean.PdfCellInfo;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.IJpeg;
import com.dalvitro.ijpeglibrary.util.TempMeasure;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.List;
import com.itextpdf.text.ListItem;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.SplitCharacter;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.FontSelector;
import com.itextpdf.text.pdf.PdfChunk;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.codec.PngImage;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Wraps one iText Document and its PdfWriter behind fluent methods that return this, so report
 * sections can be chained. Implementing Closeable lets callers scope a whole report in
 * try-with-resources.
 */
public class PdfItextUtil implements Closeable {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-constructed object.
     */
    private volatile static PdfItextUtil instance;

    /**
     * Created by init and bound to document; addBaseInfoTable reads its page number and
     * writeLeftRight draws on its direct content. It stays null until init runs.
     */
    private PdfWriter pdfWriter;

    /**
     * Replaced on every init call, so the singleton can write only one PDF at a time; a second
     * init before close abandons the first document.
     */
    private Document document;

    /**
     * The constructor is public, so instances other than the singleton can be created and each one
     * keeps its own document.
     */
    public PdfItextUtil() {
    }

    /**
     * 单例化，获取对象实例
     *
     * @return PdfItextUtil
     */
    public static PdfItextUtil getInstance() {
        // The first check skips locking once the instance exists. The second check inside the lock
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PdfItextUtil.class) {
                if (instance == null) {
                    instance = new PdfItextUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Page margins in PDF points. init passes them to the Document, and the logo placement in
     * setLogo and setLogoByte reuses them to line the logo up with the top-right margin.
     */
    private final float marginLeftRight = 50;
    private final float marginTopBottom = 30;
    /**
     * Logo box in points. Images are scaled to exactly this size, so the logo's aspect ratio is
     * not kept.
     */
    private final float logoWidth = 74;
    private final float logoHeight = 30;

    /**
     * Every table cell is at least this tall, even when its text is empty.
     */
    private final float cellMinimumHeight = 23f;
    /**
     * Used as the gap before each table, the padding under photo cells and the extra drop of the
     * logo below the top margin.
     */
    private final float spacing = 10;

    /**
     * Create a PDF file size that is A4
     *
     * @param url
     * @return this
     */
    public PdfItextUtil init(String url) throws FileNotFoundException, DocumentException {
        // PageSize.A4 is 595 by 842 points; with 50-point side margins the text column is 495
        // points wide. Constructing the FileOutputStream creates or truncates the target file at
        // once, before any content exists.
        document = new Document(PageSize.A4, marginLeftRight, marginLeftRight
                , marginTopBottom, marginTopBottom);
        // The writer must be attached before open, so that everything added to document afterwards
        // is written to the stream.
        pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(url));
        // Content can only be added after open; each add method in this class relies on this call
        // having run.
        document.open();
        return this;
    }

    /**
     * PDF CReate page width
     *
     * @return
     */
    public float getPageWidth() {
        // Reads the page size of the current document, so init must have run first. For A4 this
        // gives 595.
        return document.getPageSize().getWidth();
    }

    /**
     * Get the PDF page creation high
     *
     * @return
     */
    public float getPageHeight() {
        // For A4 this gives 842. setLogo uses it to measure down from the top edge, because PDF y
        // coordinates start at the bottom of the page.
        return document.getPageSize().getHeight();
    }

    /**
     * close
     *
     * @return void
     */
    public void close() {
        // The isOpen guard allows close to be called twice, for example by try-with-resources
        // after an explicit close. It still needs init to have created the document.
        if (document.isOpen()) {
            document.close();
        }
    }

    /**
     * set Title
     *
     * @param title
     * @return this
     */
    public PdfItextUtil addTitleToPdf(String title) {
        try {
            // An 18-point bold FontSelector splits the title into chunks, each in the first of its
            // two fonts that has the glyph, so mixed-script titles render.
            Paragraph paragraph = new Paragraph(fontSelector(18, Font.BOLD).process(title));
            paragraph.setAlignment(Paragraph.ALIGN_CENTER);
            // Both indents equal logoWidth (74). The right-hand logo sits inside the right margin,
            // so this keeps the centred title from running under it, and the equal left indent
            // keeps the title centred on the page.
            paragraph.setIndentationLeft(74);
            paragraph.setIndentationRight(74);
            document.add(paragraph);
        } catch (DocumentException e) {
            // The error is only printed; the method still returns this, so the chain carries on
            // without a title.
            e.printStackTrace();
        }
        return this;
    }

    /**
     * @param imagePath
     * @return this
     */
    public PdfItextUtil addImageToPdfCenterH(String imagePath, float widgetPercent, float heightPercent) throws IOException, DocumentException {
        // The two size arguments go to scaleToFit as a bounding box in points, not as percentages.
        // The image keeps its aspect ratio inside that box and flows into the document at the
        // current position.
        Image image = Image.getInstance(imagePath);//指定图片路径
        //2.设置对齐方式
        image.setAlignment(Image.ALIGN_CENTER);
        //3.设置图片缩放，width图片的宽度，heigth：为图片高度
        image.scaleToFit(widgetPercent, heightPercent);
        //4.插入图片内容
        document.add(image);
        return this;
    }

    /**
     * 设置图片
     *
     * @param data 图片流
     * @param w    图片宽
     * @param h    图片高
     * @param x    位置x坐标
     * @param y    位置y坐标
     * @return PdfItextUtil
     */
    public PdfItextUtil setImage(byte[] data, float w, float h, float x, float y) {
        Image image;
        try {
            // Absolute width and height stretch the image to exactly w by h. The position is the
            // lower-left corner, measured from the bottom-left of the page, so the image does not
            // take part in the text flow.
            image = Image.getInstance(data);
            image.scaleAbsoluteWidth(w);
            image.scaleAbsoluteHeight(h);
            image.setAbsolutePosition(x, y);
            document.add(image);
        } catch (IOException | DocumentException e) {
            // Load or add failures are only printed, and the chain continues without the image.
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 设置图片
     *
     * @param url 图片路径
     * @param w   图片宽
     * @param h   图片高
     * @param x   位置x坐标
     * @param y   位置y坐标
     * @return PdfItextUtil
     */
    public PdfItextUtil setImage(String url, float w, float h, float x, float y) {
        Image image;
        try {
            // Same placement as the byte-array overload, but the image is loaded from a path or
            // URL string.
            image = Image.getInstance(url);
            image.scaleAbsoluteWidth(w);
            image.scaleAbsoluteHeight(h);
            image.setAbsolutePosition(x, y);
            document.add(image);
        } catch (IOException | DocumentException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 添加PNG
     */
    public PdfItextUtil addPngToPdf(InputStream inputStream) throws DocumentException, IOException {
        // Decodes the PNG directly from the stream. The stream is not closed here, so the caller
        // still owns it.
        Image image = PngImage.getImage(inputStream);
        image.setAlignment(Paragraph.ALIGN_CENTER);
        document.add(image);
        return this;
    }

    /**
     * Add text
     *
     * @param title
     * @return this
     */
    public PdfItextUtil addTextToPdf(String title) throws DocumentException {
        // Uses the 12-point STSong-Light font from setChineseFont, not the two-font selector, so
        // only glyphs that font covers will show.
        Paragraph paragraph = new Paragraph(title, getCnNormalFont());
        paragraph.setAlignment(Paragraph.ALIGN_BASELINE);
        document.add(paragraph);
        return this;
    }

    /**
     * 获取普通字体
     *
     * @return com.itextpdf.text.Font
     */
    public static Font getCnNormalFont() {
        return setChineseFont(12, Font.NORMAL);
    }

    /**
     * font selector, To override the tables fonts, I need to include two different fonts into the FontSelector.
     * return a font select
     *
     * @param isBold whether the font is bold
     */
    public FontSelector fontSelector(boolean isBold) {
        // Maps the boolean onto the 12-point size and the BOLD or NORMAL style used by every table
        // cell.
        return fontSelector(12, (isBold ? Font.BOLD : Font.NORMAL));
    }

    /**
     * Builds a new selector on each call. The embedded Unicode font loaded from the assets path
     * with Identity-H encoding is tried first, and the non-embedded STSong-Light CJK font catches
     * any character the first font lacks. Swapping the addFont order would change which font
     * renders shared glyphs.
     */
    public FontSelector fontSelector(int fontSize, int fontStyle) {
        FontSelector selector = new FontSelector();
        Font f1 = FontFactory.getFont("assets/arialuni.ttf", "Identity-H", true, fontSize, fontStyle);
        Font f2 = FontFactory.getFont("STSong-Light", "UniGB-UCS2-H", false, fontSize, fontStyle);
        selector.addFont(f1);
        selector.addFont(f2);
        return selector;
    }

    /**
     * 获取中文粗体字体
     *
     * @return com.itextpdf.text.Font
     */
    private Font getCnBoldFont() {
        return setChineseFont(12, Font.BOLD);
    }

    /**
     * 设置中文字体
     *
     * @param fontSize  字体大小
     * @param fontStyle 字体样式
     * @return 设置好的字体
     */
    public static Font setChineseFont(int fontSize, int fontStyle) {
        Font font = null;
        try {
            // STSong-Light with the UniGB-UCS2-H encoding is a CJK font that is not embedded (the
            // false flag), so the viewer supplies its glyphs. When creation fails the stack trace
            // is printed and null is returned to the caller.
            BaseFont baseFont = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
            font = new Font(baseFont, fontSize, fontStyle);
        } catch (DocumentException | IOException e) {
            e.printStackTrace();
        }
        return font;
    }

    /**
     * 根据字体大小获取标题字体
     *
     * @param fontSize 字体大小
     * @return 设置好的字体
     */
    private Font setChineseTitleFont(int fontSize) {
        return setChineseFont(fontSize, Font.BOLD);
    }

    /**
     * write
     *
     * @return this
     */
    public PdfItextUtil writeLeftRight() {
        // Writes straight onto the page content, outside the document flow. All three phrases
        // share the anchor (100, 572): left-aligned text starts there, right-aligned text ends
        // there and centred text straddles it, so they overlap.
        PdfContentByte pdfContentByte = pdfWriter.getDirectContent();
        Phrase phraseLeft = new Phrase("This is a test!left");
        Phrase phraseRight = new Phrase("This is a test!right");
        Phrase phraseCenter = new Phrase("This is a test!center");
        ColumnText.showTextAligned(pdfContentByte, Element.ALIGN_LEFT, phraseLeft, 100, 572, 0);
        ColumnText.showTextAligned(pdfContentByte, Element.ALIGN_RIGHT, phraseRight, 100, 572, 0);
        ColumnText.showTextAligned(pdfContentByte, Element.ALIGN_CENTER, phraseCenter, 100, 572, 0);
        return this;
    }

    /**
     * set paragraph
     *
     * @return this
     * @throws DocumentException
     */
    public PdfItextUtil setParagraph() throws DocumentException {
        // One Paragraph object is reused on five pages, and each page changes only some of its
        // properties. Earlier settings therefore carry over. For example, the third and later
        // pages keep the 15/60 indentation set for page two, and the last page has spacing both
        // before and after.
        Paragraph paragraph = new Paragraph("In the previous example, you added a header and footer"
                + " with the showTextAligned() method. This example demonstrates"
                + " that it’s sometimes more interesting to use PdfPTable"
                + " and writeSelectedRows(). You can define a bottom border for each cell"
                + " so that the header is underlined. This is the most elegant"
                + " way to add headers and footers, because the table mechanism allows you to"
                + " position and align lines, images, and text.");
        paragraph.setAlignment(Paragraph.ALIGN_JUSTIFIED);
        document.add(paragraph);

        document.newPage();
        paragraph.setAlignment(Paragraph.ALIGN_JUSTIFIED);
        paragraph.setIndentationLeft(15);
        paragraph.setIndentationRight(60);
        document.add(paragraph);

        document.newPage();
        paragraph.setAlignment(Paragraph.ALIGN_RIGHT);
        paragraph.setSpacingAfter(15);
        document.add(paragraph);

        document.newPage();
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        paragraph.setSpacingBefore(15);
        document.add(paragraph);

        document.newPage();
        paragraph.setAlignment(Paragraph.ALIGN_CENTER);
        paragraph.setSpacingAfter(15);
        paragraph.setSpacingBefore(15);
        document.add(paragraph);
        return this;
    }


    /**
     * set Chunk
     *
     * @return this
     * @throws DocumentException
     */
    public PdfItextUtil setChunk1() throws DocumentException {
        // Chunks added directly to the document run on one line until Chunk.NEWLINE.
        Chunk chunk1 = new Chunk("China");
        document.add(chunk1);
        Chunk chunk2 = new Chunk(" ");
        document.add(chunk2);
        // A 6-point white bold font paired with a black background gives reversed-out text.
        Font font2 = new Font(Font.FontFamily.HELVETICA, 6, Font.BOLD, BaseColor.WHITE);
        Chunk chunk3 = new Chunk("chinese", font2);
        // The four extra values widen the background box beyond the text: left 1, bottom 0.5,
        // right 1 and top 1.5 points.
        chunk3.setBackground(BaseColor.BLACK, 1.0f, 0.5f, 1.0f, 1.5f);
        // Raises the chunk 6 points above the baseline, so it sits like a superscript after the
        // country name.
        chunk3.setTextRise(6);
        document.add(chunk3);
        document.add(Chunk.NEWLINE);

        Chunk chunk4 = new Chunk("Japan");
        document.add(chunk4);
        Chunk chunk5 = new Chunk(" ");
        document.add(chunk5);
        Font font1 = new Font(Font.FontFamily.HELVETICA, 6, Font.BOLD, BaseColor.WHITE);
        Chunk chunk6 = new Chunk("japanese", font1);
        chunk6.setBackground(BaseColor.BLACK, 1.0f, 0.5f, 1.0f, 1.5f);
        chunk6.setTextRise(6);
        // An underline 0.2 points thick, drawn 2 points below the baseline.
        chunk6.setUnderline(0.2f, -2f);
        document.add(chunk6);
        document.add(Chunk.NEWLINE);
        return this;
    }

    /**
     * set Chunk2
     *
     * @return this
     * @throws DocumentException
     */
    public PdfItextUtil setChunk2() throws DocumentException {
        document.add(new Phrase("Phrase page"));
        Phrase phrase1 = new Phrase();
        Chunk chunk1 = new Chunk("China");
        chunk1.setUnderline(0.2f, -2f);
        phrase1.add(chunk1);
        Chunk chunk2 = new Chunk(",");
        phrase1.add(chunk2);
        Chunk chunk3 = new Chunk(" ");
        phrase1.add(chunk3);
        Chunk chunk4 = new Chunk("chinese");
        phrase1.add(chunk4);
        phrase1.setLeading(24);
        document.add(phrase1);

        Phrase phrase2 = new Phrase();
        Chunk chunk5 = new Chunk("Japan");
        chunk5.setUnderline(0.2f, -2f);
        phrase2.add(chunk5);
        Chunk chunk6 = new Chunk(",");
        phrase2.add(chunk6);
        Chunk chunk7 = new Chunk(" ");
        phrase2.add(chunk7);
        Chunk chunk8 = new Chunk("japanese");
        phrase2.add(chunk8);
        phrase2.setLeading(24);
        document.add(phrase2);

        return this;
    }

    /**
     * set Chunk
     *
     * @return this
     * @throws DocumentException
     */
    public PdfItextUtil setChunk() throws DocumentException {
        // Chunk.NEWLINE inside the Paragraph breaks the line within the same block; the Phrases
        // after it continue on the new line.
        document.add(new Paragraph("Paragraph page"));
        Paragraph paragraph = new Paragraph();
        paragraph.add(new Chunk("China "));
        paragraph.add(new Chunk("chinesechinesechse"));
        paragraph.add(new Chunk("123123123"));
        paragraph.add(Chunk.NEWLINE);
        paragraph.add(new Phrase("Japan "));
        paragraph.add(new Phrase("japanese"));
        document.add(paragraph);
        return this;
    }

    /**
     * set Chunk3
     *
     * @return this
     * @throws DocumentException
     */
    public PdfItextUtil setChunk3() throws DocumentException {
        // Builds three levels of nesting: 10 numbered items, each with a lowercase lettered
        // sublist of 5 titles, each title with a 3-entry bullet list. That adds up to 150 leaf
        // entries. List(true, true) means numbered and lettered, and List(false) means unordered.
        List list1 = new List(true);
        for (int i = 0; i < 10; ++i) {
            // For i = 0 the label reads "country1: 100 movies".
            String countryYear = String.format("%s: %d movies", "country" + (i + 1), (i + 1) * 100);
            ListItem listItem = new ListItem(countryYear, new Font(Font.FontFamily.HELVETICA, 6, Font.BOLD, BaseColor.WHITE));
            List list2 = new List(true, true);
            list2.setLowercase(true);
            for (int j = 0; j < 5; ++j) {
                String title = "Title" + (j + 1);
                ListItem movie = new ListItem(title);
                List list3 = new List(false);
                for (int k = 0; k < 3; ++k) {
                    String pers = String.format("%s, %s", "Name1" + (k + 1), "Name2" + (k + 1));
                    list3.add(pers);
                }
                movie.add(list3);
                list2.add(movie);
            }
            listItem.add(list2);
            list1.add(listItem);
        }
        document.add(list1);
        return this;
    }

    /**
     * new cell
     *
     * @param isBold              jude font is blod
     * @param horizontalAlignment A horizontal alignment of Element.
     * @param verticalAlignment   A vertical alignment of Element.
     * @param colspan             This number defines the number of columns a cell stretches over.
     * @param rowspan             This number defines the number of rows a cell stretches over.
     * @param disableBorderSide   the border sides to disable
     * @param bgColor             cell background color
     * @param values              example:{"","",""...}
     * @return cell
     */
    private PdfPCell createCell(boolean isBold, int horizontalAlignment,
                                int verticalAlignment, int colspan, int rowspan, int disableBorderSide,
                                BaseColor bgColor, String... values) {
        // A null or zero-length values array leaves the cell empty. One value goes in as a
        // text-mode phrase. Several values are joined, with no separator, into one Paragraph in
        // composite mode; iText then takes alignment from the paragraph rather than from the cell,
        // so horizontalAlignment affects only the single-value case.
        PdfPCell cell = new PdfPCell();
        if (values != null) {
            if (values.length > 1) {
                Paragraph p = new Paragraph();
                for (String v : values) {
                    p.add(fontSelector(isBold).process(v));
                }
                cell.addElement(p);
            } else if (values.length == 1) {
                cell.setPhrase(fontSelector(isBold).process(values[0]));
            }
        }
        cell.setMinimumHeight(cellMinimumHeight);
        cell.setHorizontalAlignment(horizontalAlignment);
        // Any positive vertical alignment turns on ascender use, so iText measures from the font
        // ascender and the text centres or tops more exactly. A zero or negative value leaves it
        // off.
        if (verticalAlignment > 0) {
            cell.setUseAscender(true);
        }
        cell.setVerticalAlignment(verticalAlignment);
        // Spans are only set when positive, so callers pass 0 to mean the default span of 1.
        if (colspan > 0) {
            cell.setColspan(colspan);
        }

        if (rowspan > 0) {
            cell.setRowspan(rowspan);
        }

        // The value is a border bit mask: top 1, bottom 2, left 4, right 8. PdfPCell.BOX (15)
        // removes all four borders, and 0 keeps them all.
        if (disableBorderSide > 0) {
            cell.disableBorderSide(disableBorderSide);
        }

        if (bgColor != null) {
            cell.setBackgroundColor(bgColor);
        }
        return cell;
    }

    /**
     * new cell
     *
     * @param imgPath             the image path
     * @param horizontalAlignment A horizontal alignment of Element.
     * @param verticalAlignment   A vertical alignment of Element.
     * @param colspan             This number defines the number of columns a cell stretches over.
     * @param rowspan             This number defines the number of rows a cell stretches over.
     * @param disableBorderSide   the border sides to disable
     * @return PdfPCell
     */
    private PdfPCell createCellOnlyImg(String imgPath, int horizontalAlignment, int verticalAlignment,
                                       int colspan, int rowspan, int disableBorderSide) {
        // The single empty string sets an empty text-mode phrase first. addElement below switches
        // the cell to composite mode, so the picture becomes the cell's content.
        PdfPCell cell = createCell(false, horizontalAlignment, verticalAlignment, colspan, rowspan, disableBorderSide, null, "");
        try {

            //Decode with a lower-memory pixel config
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;

            // The file is decoded to a Bitmap and re-encoded as JPEG at quality 50, which usually
            // makes far fewer bytes to embed than the original; any transparency is lost in the
            // JPEG.
            Bitmap imgBitmap = BitmapFactory.decodeFile(imgPath, options);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            imgBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);

            // The image is added as a cell element without fixed scaling, so iText fits it to the
            // width of the cell's column.
            Image picture = Image.getInstance(stream.toByteArray());
            cell.addElement(picture);
            cell.setPaddingBottom(spacing);
            // Recycling is done only after the compressed bytes have been copied into the stream
            // and wrapped by Image, so the native pixel memory is freed without affecting the PDF.
            imgBitmap.recycle();
        } catch (BadElementException | IOException e) {
            e.printStackTrace();
        }
        return cell;
    }

    /**
     * gen table
     *
     * @param drawBorder whether to add the header
     * @param values     the content
     * @return PdfItextUtil
     */
    public PdfItextUtil addTableHeader(boolean drawBorder, String... values) {
        // Nothing is drawn unless the flag is true; createPdf passes jumpPage here, so the header
        // appears only with the temperature tables. The single cell spans all four columns and has
        // every border removed.
        if (values != null && drawBorder) {
            getCnNormalFont();
            PdfPTable table0 = new PdfPTable(new float[]{1, 1, 1, 1});
            PdfPCell cell0 = createCell(false, Element.ALIGN_LEFT,
                    Element.ALIGN_MIDDLE, 4, 0,
                    PdfPCell.BOX, null, values);
            table0.addCell(cell0);
            table0.setSpacingBefore(spacing);
            try {
                document.add(table0);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * gen table
     *
     * @param width        the width of all cell
     * @param cellInfoList every cell content
     * @return PdfItextUtil
     */
    public PdfItextUtil addTempTable(float[] width, ArrayList<PdfCellInfo> cellInfoList) {
        // A null or empty list is skipped, so any temperature section that createPdf left null
        // adds nothing. Cells fill the table row by row across width.length columns.
        if (cellInfoList != null && cellInfoList.size() > 0) {
            PdfPTable table = new PdfPTable(width);
            PdfPCell cell;
            for (int i = 0; i < cellInfoList.size(); i++) {
                PdfCellInfo cellInfo = cellInfoList.get(i);
                // The first width.length cells are bold, which makes the first row the header, and
                // cell 0 is always grey. Every list createPdf builds has a multiple of four cells
                // (8, 20 or 28), so each row is complete. For example, globalList gives a bold
                // heading row and then a row of values.
                cell = createCell(i < width.length, Element.ALIGN_CENTER,
                        cellInfo.getVerticalAlignment(),
                        cellInfo.getColSpan(),
                        cellInfo.getRowSpan(),
                        cellInfo.getBorderSide(),
                        i == 0 ? BaseColor.GRAY : cellInfo.getBgColor(),
                        cellInfo.getValue());
                table.addCell(cell);
            }
            table.setSpacingBefore(spacing);
            try {
                document.add(table);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * gen table
     *
     * @param width           the width of all cell
     * @param cellInfoList    every cell content
     * @param hasNextLineFeed jude if there is a line break
     * @return PdfItextUtil
     */
    public PdfItextUtil addBaseInfoTable(float[] width, java.util.List<PdfCellInfo> cellInfoList, boolean hasNextLineFeed) {
        // The list must not be null. Image cells go through createCellOnlyImg; text cells are
        // top-aligned. Both kinds have all borders removed with BOX and keep their own alignment
        // and spans.
        PdfPTable table;
        PdfPCell cell;
        // Column widths are relative. PdfPTable uses 80% of the text width by default: 495 × 0.8 =
        // 396 points, so {1.5, 1} gives columns of 237.6 and 158.4 points.
        table = new PdfPTable(width);
        for (int i = 0; i < cellInfoList.size(); i++) {
            PdfCellInfo cellInfo = cellInfoList.get(i);
            if (cellInfo.isImg()) {
                cell = createCellOnlyImg(cellInfo.getImgPath(), cellInfo.getHorizontalAlignment(),
                        cellInfo.getVerticalAlignment(),
                        cellInfo.getColSpan(),
                        cellInfo.getRowSpan(),
                        PdfPCell.BOX);
            } else {
                cell = createCell(false, cellInfo.getHorizontalAlignment(),
                        Element.ALIGN_TOP,
                        cellInfo.getColSpan(),
                        cellInfo.getRowSpan(),
                        PdfPCell.BOX, cellInfo.getBgColor(), cellInfo.getValue());
            }
            table.addCell(cell);
        }
        table.setSpacingBefore(spacing);
        try {
            document.add(table);
            // The page break happens only if the table ended on page one. If the base info already
            // spilled onto page two, the temperature section continues there without an extra
            // blank page.
            if (pdfWriter.getPageNumber() == 1 && hasNextLineFeed) {
                document.newPage();
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Validates the inputs, reads EXIF and the embedded measurement data, builds the cell lists
     * and writes the PDF. A null context, an empty path or a missing file throws RuntimeException.
     * An unreadable bean, or an IOException or DocumentException while writing, returns false. The
     * retained flags select content: 0x01 palette, 0x02 emissivity, 0x04 ambient temperature, 0x08
     * distance, 0x10 location and 0x20 temperature tables. For example, 0x25 gives palette,
     * ambient temperature and the tables.
     */
    public boolean createPdf(Context context, GenerateReportInfoBean generateReportInBean) {
        LogUtils.d("PdfItextUtil", "toPDF start");
        //ijpeg picture path
        String photoInPath = generateReportInBean.getIjpegPath();
        int photoInfoFlag = generateReportInBean.getRetained();

        if (context == null) {
            throw new RuntimeException("Param mContext cannot be null or empty.");
        }

        if (photoInPath == null || TextUtils.isEmpty(photoInPath)) {
            throw new RuntimeException("Param inPath cannot be null or empty.");
        }

        File inFile = new File(photoInPath);
        if (!inFile.exists()) {
            throw new RuntimeException("File does not exist.");
        }
        //Actual shooting date
        String photoDate = "";
        //Photographer location information
        double[] photoLatLon = new double[2];
        //user data
        ExifUserComment userComment = null;

        //read exif data
        try {
            // Any exception here is printed and swallowed, so the report still builds with
            // whatever was read before the failure.
            ExifInterface exif = new ExifInterface(photoInPath);
            String dateTimeOriginal = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            // ExifInterface returns null when the file has no GPS tags. If the constructor throws
            // first, the preset {0, 0} remains, and it prints as 0° with S and W, because 0 fails
            // the > 0 tests in getLatLonStrWithEmpty.
            photoLatLon = exif.getLatLong();
            if (dateTimeOriginal != null) {
                // DateTimeOriginal has the form "YYYY:MM:DD hh:mm:ss". The part before the space
                // loses its colons and becomes "YYYYMMDD". A value without a space leaves
                // photoDate empty.
                String[] split = dateTimeOriginal.split(" ");
                if (split.length > 1) {
                    photoDate = split[0].replaceAll(":", "");
                }
            }
            //user comment stored as JSON
            userComment = GsonUtils.fromJson(exif.getAttribute(ExifInterface.TAG_USER_COMMENT), ExifUserComment.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //base info
        ArrayList<PdfCellInfo> baseCellInfoList = new ArrayList<>();
        // Each label and its value travel in one PdfCellInfo, which becomes one cell. In the
        // two-column base table these four cells fill two rows.
        baseCellInfoList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_photo_date), photoDate}));
        baseCellInfoList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_photographer), generateReportInBean.getPhotoPerson()}));
        baseCellInfoList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_report_date), generateReportInBean.getReportDate()}));
        baseCellInfoList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_reporter), generateReportInBean.getReporter()}));

        //Image header information
        baseCellInfoList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_photo)}));

        //blank line
        baseCellInfoList.add(new PdfCellInfo(new String[]{""}));

        //photo
        baseCellInfoList.add(new PdfCellInfo(0, 5, 2, 0, 0, 1, generateReportInBean.getIjpegPath(), BaseColor.GRAY, ""));

        // Returning here happens before init, so no output file is created when the image carries
        // no readable measurement data.
        IJpeg ijpegBean = IJpegInfoUtils.getIJpegBean(photoInPath);
        if (ijpegBean == null)
            return false;

        // Two bean formats are handled by near-identical branches. The else branch casts, so any
        // bean that is not IJpegBean0210 must be an IJpegBean.
        if (ijpegBean instanceof IJpegBean0210) {
            IJpegBean0210 ijpegBean0210 = (IJpegBean0210) ijpegBean;
            String tempUtil;
            String oriTempUnit;
            //Temperature unit object
            if (ijpegBean0210.getTemp_unit() == 1) {
                tempUtil = context.getString(R.string.Kelsius);
                oriTempUnit = TempUnit.UNITK.toString();
            } else if (ijpegBean0210.getTemp_unit() == 2) {
                tempUtil = context.getString(R.string.Felsius);
                oriTempUnit = TempUnit.UNITF.toString();
            } else {
                tempUtil = context.getString(R.string.Celsius);
                oriTempUnit = TempUnit.UNITC.toString();
            }
            //append image info if any of palette, emissivity, env temp, distance or location is retained
            if ((photoInfoFlag & 0x1f) != 0) {
                String photoInfo0 = context.getResources().getString(R.string.photo_info);
                baseCellInfoList.add(new PdfCellInfo(new String[]{photoInfo0}));
                baseCellInfoList.add(new PdfCellInfo(new String[]{""}));
            }

            // index counts the info entries added so far. fourEmpty indents the entries at even
            // positions with four ideographic spaces, and the odd-count padding at the end relies
            // on it to complete the last row.
            int index = 0;
            //palette
            if ((photoInfoFlag & 0x01) != 0) {
                String pseudocolorName = SpiPseudoclorModeTable2.getPseudocolorName(context, ijpegBean0210.getImage_cur_color());
                // Under the SVLC and SPO mix types the palette name is replaced with the none
                // hint.
                if (ijpegBean0210.getMix_type() == CommonParams.MixType.SVLC.getValue()
                        || ijpegBean0210.getMix_type() == CommonParams.MixType.SPO.getValue()) {
                    pseudocolorName = context.getString(R.string.none_hint);
                }
                String nameValueStr = fourEmpty(index) + context.getResources().getString(R.string.report_img_palette_space) + pseudocolorName;
                baseCellInfoList.add(new PdfCellInfo(new String[]{nameValueStr}));
                index++;
            }

            //emissivity
            if ((photoInfoFlag & 0x02) != 0) {
                String nameValueStr = fourEmpty(index) + context.getResources().getString(R.string.report_img_emissivity_space) + ijpegBean0210.getEms();
                baseCellInfoList.add(new PdfCellInfo(new String[]{nameValueStr}));
                index++;
            }

            //environment temperature
            if ((photoInfoFlag & 0x04) != 0) {
                // The stored ambient temperature goes through dealTempWithUnit as a string, is
                // parsed back to a float and is formatted with decimalFormat0 before the unit
                // suffix is added.
                float cuEnvTemp = Float.parseFloat(BaseTempUtil.dealTempWithUnit(
                        TempUnit.UNITC.toString(),
                        String.valueOf(ijpegBean0210.getEnv_temp()), oriTempUnit));
                String envTemp = DecimalFormatUtils.getInstance().decimalFormat0.format(cuEnvTemp) + tempUtil;
                String nameValueStr = fourEmpty(index) + context.getResources().getString(R.string.report_img_temp) + envTemp;
                baseCellInfoList.add(new PdfCellInfo(new String[]{nameValueStr}));
                index++;
            }

            //distance
            if ((photoInfoFlag & 0x08) != 0) {
                // Distance is printed as the raw float with "m", so 1.5 becomes "1.5m".
                String nameValueStr = fourEmpty(index) + context.getResources().getString(R.string.report_img_distance) + ijpegBean0210.getDist() + "m";
                baseCellInfoList.add(new PdfCellInfo(new String[]{nameValueStr}));
                index++;
            }

            //location
            if ((photoInfoFlag & 0x10) != 0) {
                // The continuation indent passed for the longitude line depends on the entry's
                // position. Odd entries get 5 ideographic spaces and even entries get 9; the
                // difference of 4 matches the fourEmpty prefix that only even entries carry.
                String nameValueStr = fourEmpty(index)
                        + context.getResources().getString(R.string.report_img_location)
                        + (photoLatLon != null ? getLatLonStrWithEmpty(context, photoLatLon, index % 2 != 0) :
                        context.getString(R.string.none_hint));
                baseCellInfoList.add(new PdfCellInfo(new String[]{nameValueStr}));
                index++;
            }

            // An odd count leaves half a row open. For example, palette, emissivity and distance
            // make index 3, so one empty cell is added.
            if (index % 2 != 0) {
                baseCellInfoList.add(new PdfCellInfo(new String[]{""}));
            }

            ArrayList<PdfCellInfo> bottomCellInfoList = new ArrayList<>();

            // Thermometer photos get a body-temperature row and never get the temperature tables,
            // even when bit 0x20 is set.
            Boolean isThermometer = false;
            if (userComment != null && userComment.isThermometer()) isThermometer = true;
            if (isThermometer) {
                //body temperature information
                bottomCellInfoList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_body_temperature)}));
                // The body temperature is appended as stored, followed by the display unit, with
                // no conversion.
                bottomCellInfoList.add(new PdfCellInfo(new String[]{userComment.getBodyTemp() + tempUtil}));
            }
            //Diagnosis analysis information
            bottomCellInfoList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_analysis)}));
            bottomCellInfoList.add(new PdfCellInfo(new String[]{generateReportInBean.getDiagnosticAnalysis()}));
            //Summary of conclusions
            bottomCellInfoList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_conclusion)}));
            bottomCellInfoList.add(new PdfCellInfo(new String[]{generateReportInBean.getConcludingRemarks()}));
            //Contact information
            bottomCellInfoList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_contact)}));
            bottomCellInfoList.add(new PdfCellInfo(new String[]{generateReportInBean.getContactInformation()}));

            try {
                //Temperature data information
                ArrayList<PdfCellInfo> pointList = null;
                ArrayList<PdfCellInfo> lineList = null;
                ArrayList<PdfCellInfo> rectList = null;
                ArrayList<PdfCellInfo> circleList = null;
                ArrayList<PdfCellInfo> globalList = null;
                boolean jumpPage = false;
                //temperature data
                if ((photoInfoFlag & 0x20) != 0 && !isThermometer) {
                    jumpPage = true;
                    ArrayList<TempMeasure0210> tempMeasureList = ijpegBean0210.getTemp_measure_list();
                    ArrayList<TempMeasure0210> pointTemperList = new ArrayList<>(3);
                    ArrayList<TempMeasure0210> lineTemperList = new ArrayList<>(3);
                    ArrayList<TempMeasure0210> rectTemperList = new ArrayList<>(3);
                    ArrayList<TempMeasure0210> circleTemperList = new ArrayList<>(3);
                    TempMeasure0210 globalTemper = null;
                    // Sorts the measurements by type: 1 point, 2 line, 3 rectangle and 4 circle. A
                    // rectangle labelled "G" is the global area, and if there are several, the
                    // last one wins. Other types are ignored, and the capacity of 3 is only a
                    // starting size.
                    for (TempMeasure0210 tempMeasure : tempMeasureList) {
                        switch (tempMeasure.getType()) {
                            //point
                            case 1:
                                pointTemperList.add(tempMeasure);
                                break;
                            //Straight line
                            case 2:
                                lineTemperList.add(tempMeasure);
                                break;
                            //rectangle
                            case 3:
                                if (tempMeasure.getLabel().equals("G")) {
                                    globalTemper = tempMeasure;
                                } else {
                                    rectTemperList.add(tempMeasure);
                                }
                                break;
                            //circular
                            case 4:
                                circleTemperList.add(tempMeasure);
                                break;
                        }
                    }
                    String tempUnit = "(" + tempUtil + ")";
                    // Eight cells, shown as a heading row and then a value row. When there is no
                    // global area the values stay blank.
                    globalList = new ArrayList<>(8);
                    globalList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_global_temperature)}));
                    globalList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_highest)}));
                    globalList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_lowest)}));
                    globalList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_center)}));
                    globalList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_temp) + tempUnit}));
                    if (globalTemper != null) {
                        globalList.add(new PdfCellInfo(new String[]{getFinallyTempStr(globalTemper.getMax_temp(), oriTempUnit)}));
                        globalList.add(new PdfCellInfo(new String[]{getFinallyTempStr(globalTemper.getMin_temp(), oriTempUnit)}));
                        globalList.add(new PdfCellInfo(new String[]{getFinallyTempStr(globalTemper.getAvg_temp(), oriTempUnit)}));
                    } else {
                        globalList.add(new PdfCellInfo(new String[]{""}));
                        globalList.add(new PdfCellInfo(new String[]{""}));
                        globalList.add(new PdfCellInfo(new String[]{""}));
                    }

                    // Twenty cells make five rows of four. The cell index is 4 × row + column:
                    // temperatures go in 5–7, emissivity in 9–11, correction temperature in 13–15
                    // and correction distance in 17–19. For example, P2's emissivity is row 2,
                    // column 2, which is index 10.
                    pointList = new ArrayList<>(20);
                    pointList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_point)}));
                    pointList.add(new PdfCellInfo(new String[]{"P1"}));
                    pointList.add(new PdfCellInfo(new String[]{"P2"}));
                    pointList.add(new PdfCellInfo(new String[]{"P3"}));
                    pointList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_temp) + tempUnit}));
                    for (int i = 0; i < 3; i++) {
                        pointList.add(new PdfCellInfo(new String[]{""}));
                    }
                    pointList.add(new PdfCellInfo(new String[]{context.getString(R.string.Emissivity)}));
                    for (int i = 0; i < 3; i++) {
                        pointList.add(new PdfCellInfo(new String[]{""}));
                    }
                    pointList.add(new PdfCellInfo(new String[]{context.getString(R.string.correction_temperature) + "(" + tempUtil + ")"}));
                    for (int i = 0; i < 3; i++) {
                        pointList.add(new PdfCellInfo(new String[]{""}));
                    }
                    pointList.add(new PdfCellInfo(new String[]{context.getString(R.string.correction_distance)}));
                    for (int i = 0; i < 3; i++) {
                        pointList.add(new PdfCellInfo(new String[]{""}));
                    }
                    for (int i = 0; i < pointTemperList.size(); i++) {
                        TempMeasure0210 tempMeasure = pointTemperList.get(i);
                        //Temperature measurement area
                        String labelX = tempMeasure.getLabel();
                        //Maximum temperature
                        float maxTemper = tempMeasure.getMax_temp();
                        float refTemp = tempMeasure.getRef_temp();
                        float dist = tempMeasure.getDist();
                        float emsTemp = tempMeasure.getEms();
                        // Labels are matched by prefix, so any label starting with "P1" fills the
                        // P1 column and a later match overwrites an earlier one. Labels such as
                        // "P4" leave no trace in the table.
                        if (labelX.startsWith("P1")) {
                            //P1
                            pointList.set(5, new PdfCellInfo(new String[]{getFinallyTempStr(maxTemper, oriTempUnit)}));
                            // Emissivity and distance are shown with String.valueOf and no unit
                            // conversion, while the temperatures go through getFinallyTempStr.
                            pointList.set(9, new PdfCellInfo(new String[]{String.valueOf(emsTemp)}));
                            pointList.set(13, new PdfCellInfo(new String[]{getFinallyTempStr(refTemp, oriTempUnit)}));
                            pointList.set(17, new PdfCellInfo(new String[]{String.valueOf(dist)}));
                        } else if (labelX.startsWith("P2")) {
                            //P2
                            pointList.set(6, new PdfCellInfo(new String[]{getFinallyTempStr(maxTemper, oriTempUnit)}));
                            pointList.set(10, new PdfCellInfo(new String[]{String.valueOf(emsTemp)}));
                            pointList.set(14, new PdfCellInfo(new String[]{getFinallyTempStr(refTemp, oriTempUnit)}));
                            pointList.set(18, new PdfCellInfo(new String[]{String.valueOf(dist)}));
                        } else if (labelX.startsWith("P3")) {
                            //P3
                            pointList.set(7, new PdfCellInfo(new String[]{getFinallyTempStr(maxTemper, oriTempUnit)}));
                            pointList.set(11, new PdfCellInfo(new String[]{String.valueOf(emsTemp)}));
                            pointList.set(15, new PdfCellInfo(new String[]{getFinallyTempStr(refTemp, oriTempUnit)}));
                            pointList.set(19, new PdfCellInfo(new String[]{String.valueOf(dist)}));
                        }
                    }

                    // Line, rectangle and circle tables each get 28 cells, filled by
                    // setTempData0210 with the prefixes L, R and C.
                    lineList = new ArrayList<>(28);
                    rectList = new ArrayList<>(28);
                    circleList = new ArrayList<>(28);
                    setTempData0210(context, lineList, lineTemperList, "L", context.getResources().getString(R.string.report_line), tempUnit, oriTempUnit);
                    setTempData0210(context, rectList, rectTemperList, "R", context.getResources().getString(R.string.report_rect), tempUnit, oriTempUnit);
                    setTempData0210(context, circleList, circleTemperList, "C", context.getResources().getString(R.string.report_circle), tempUnit, oriTempUnit);
                }
                // init creates the file, and close runs after the chain even if a step throws. The
                // logo is placed absolutely, so its position in the chain does not move it.
                // Sections given null lists add nothing.
                try (PdfItextUtil util = PdfItextUtil.getInstance()) {
                    util.init(generateReportInBean.getOutputPdfPath()) //create PDF
                            .addTitleToPdf(generateReportInBean.getTitle()) //set title
                            .setLogo(context, generateReportInBean.getLogoPath()) //set logo
                            .addBaseInfoTable(new float[]{1.5F, 1}, baseCellInfoList, jumpPage) //set base info
                            .addTableHeader(jumpPage, context.getResources().getString(R.string.report_temp_data))// set temperature data msg header
                            .addTempTable(new float[]{1, 1, 1, 1}, globalList) //set Global temperature data
                            .addTempTable(new float[]{1, 1, 1, 1}, pointList) // set point temperature data
                            .addTempTable(new float[]{1, 1, 1, 1}, lineList)  // set line temperature data
                            .addTempTable(new float[]{1, 1, 1, 1}, rectList)  // set rect temperature data
                            .addTempTable(new float[]{1, 1, 1, 1}, circleList)  // set circle temperature data
                            .addBaseInfoTable(new float[]{1.2F, 3}, bottomCellInfoList, false); //set bottom remark
                }
            } catch (IOException | DocumentException e) {
                e.printStackTrace();
                return false;
            }

        } else {
            // Mirrors the 0210 branch, with TempMeasure records, numeric mix-type codes and
            // setTempData. Changes to the report layout must be made in both branches.
            IJpegBean ijpegBean0208 = (IJpegBean) ijpegBean;
            String tempUtil;
            String oriTempUnit;
            //Temperature unit object
            if (ijpegBean0208.getTemp_unit() == 1) {
                tempUtil = context.getString(R.string.Kelsius);
                oriTempUnit = TempUnit.UNITK.toString();
            } else if (ijpegBean0208.getTemp_unit() == 2) {
                tempUtil = context.getString(R.string.Felsius);
                oriTempUnit = TempUnit.UNITF.toString();
            } else {
                tempUtil = context.getString(R.string.Celsius);
                oriTempUnit = TempUnit.UNITC.toString();
            }
            //append photo info if any of palette, emissivity, env temp, distance or location is retained
            if ((photoInfoFlag & 0x1f) != 0) {
                String photoInfo = context.getResources().getString(R.string.photo_info);
                baseCellInfoList.add(new PdfCellInfo(new String[]{photoInfo}));
                baseCellInfoList.add(new PdfCellInfo(new String[]{""}));
            }

            int index = 0;
            //palette
            if ((photoInfoFlag & 0x01) != 0) {

                String pseudocolorName = SpiPseudoclorModeTable2.getPseudocolorName(context, ijpegBean0208.getImage_cur_color());

                // As in the other branch, certain mix types replace the palette name with the none
                // hint; here they are given as the literal values 1 and 4.
                if (ijpegBean0208.getMix_type() == 1
                        || ijpegBean0208.getMix_type() == 4) {
                    pseudocolorName = context.getString(R.string.none_hint);
                }

                String nameValueStr = fourEmpty(index) + context.getResources().getString(R.string.report_img_palette_space) + pseudocolorName;
                baseCellInfoList.add(new PdfCellInfo(new String[]{nameValueStr}));
                index++;
            }

            //emissivity
            if ((photoInfoFlag & 0x02) != 0) {
                String nameValueStr = fourEmpty(index) + context.getResources().getString(R.string.report_img_emissivity_space) + ijpegBean0208.getEms();
                baseCellInfoList.add(new PdfCellInfo(new String[]{nameValueStr}));
                index++;
            }

            //environment temperature
            if ((photoInfoFlag & 0x04) != 0) {
                //env temp
                float cuEnvTemp = Float.parseFloat(BaseTempUtil.dealTempWithUnit(
                        TempUnit.UNITC.toString(),
                        String.valueOf(ijpegBean0208.getEnv_temp()), oriTempUnit));
                String envTemp = DecimalFormatUtils.getInstance().decimalFormat0.format(cuEnvTemp) + tempUtil;
                String nameValueStr = fourEmpty(index) + context.getResources().getString(R.string.report_img_temp) + envTemp;
                baseCellInfoList.add(new PdfCellInfo(new String[]{nameValueStr}));
                index++;
            }

            //distance
            if ((photoInfoFlag & 0x08) != 0) {
                String nameValueStr = fourEmpty(index) + context.getResources().getString(R.string.report_img_distance) + ijpegBean0208.getDist() + "m";
                baseCellInfoList.add(new PdfCellInfo(new String[]{nameValueStr}));
                index++;
            }

            //location
            if ((photoInfoFlag & 0x10) != 0) {
                String nameValueStr = fourEmpty(index)
                        + context.getResources().getString(R.string.report_img_location)
                        + (photoLatLon != null ? getLatLonStrWithEmpty(context, photoLatLon, index % 2 != 0) :
                        context.getString(R.string.none_hint));
                baseCellInfoList.add(new PdfCellInfo(new String[]{nameValueStr}));
                index++;
            }

            if (index % 2 != 0) {
                baseCellInfoList.add(new PdfCellInfo(new String[]{""}));
            }

            ArrayList<PdfCellInfo> bottomCellInfoList = new ArrayList<>();

            Boolean isThermometer = false;
            if (userComment != null && userComment.isThermometer()) isThermometer = true;
            if (isThermometer) {
                //body temperature information
                bottomCellInfoList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_body_temperature)}));
                bottomCellInfoList.add(new PdfCellInfo(new String[]{userComment.getBodyTemp() + tempUtil}));
            }

            //Diagnosis analysis information
            bottomCellInfoList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_analysis)}));
            bottomCellInfoList.add(new PdfCellInfo(new String[]{generateReportInBean.getDiagnosticAnalysis()}));
            //Summary of conclusions
            bottomCellInfoList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_conclusion)}));
            bottomCellInfoList.add(new PdfCellInfo(new String[]{generateReportInBean.getConcludingRemarks()}));
            //Contact information
            bottomCellInfoList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_contact)}));
            bottomCellInfoList.add(new PdfCellInfo(new String[]{generateReportInBean.getContactInformation()}));

            try {
                //Temperature data information
                ArrayList<PdfCellInfo> pointList = null;
                ArrayList<PdfCellInfo> lineList = null;
                ArrayList<PdfCellInfo> rectList = null;
                ArrayList<PdfCellInfo> circleList = null;
                ArrayList<PdfCellInfo> globalList = null;
                boolean jumpPage = false;
                //temperature data
                if ((photoInfoFlag & 0x20) != 0 && !isThermometer) {
                    jumpPage = true;
                    ArrayList<TempMeasure> tempMeasureList = ijpegBean0208.getTemp_measure_list();
                    ArrayList<TempMeasure> pointTemperList = new ArrayList<>(3);
                    ArrayList<TempMeasure> lineTemperList = new ArrayList<>(3);
                    ArrayList<TempMeasure> rectTemperList = new ArrayList<>(3);
                    ArrayList<TempMeasure> circleTemperList = new ArrayList<>(3);
                    TempMeasure globalTemper = null;
                    // Same grouping by type as above, with the last rectangle labelled "G"
                    // becoming the global area.
                    for (TempMeasure tempMeasure : tempMeasureList) {
                        switch (tempMeasure.getType()) {
                            //point
                            case 1:
                                pointTemperList.add(tempMeasure);
                                break;
                            //Straight line
                            case 2:
                                lineTemperList.add(tempMeasure);
                                break;
                            //rectangle
                            case 3:
                                if (tempMeasure.getLabel().equals("G")) {
                                    globalTemper = tempMeasure;
                                } else {
                                    rectTemperList.add(tempMeasure);
                                }
                                break;
                            //circular
                            case 4:
                                circleTemperList.add(tempMeasure);
                                break;
                        }
                    }
                    String tempUnit = "(" + tempUtil + ")";
                    globalList = new ArrayList<>(8);
                    globalList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_global_temperature)}));
                    globalList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_highest)}));
                    globalList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_lowest)}));
                    globalList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_center)}));
                    globalList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_temp) + tempUnit}));
                    if (globalTemper != null) {
                        globalList.add(new PdfCellInfo(new String[]{getFinallyTempStr(globalTemper.getMax_temp(), oriTempUnit)}));
                        globalList.add(new PdfCellInfo(new String[]{getFinallyTempStr(globalTemper.getMin_temp(), oriTempUnit)}));
                        globalList.add(new PdfCellInfo(new String[]{getFinallyTempStr(globalTemper.getAvg_temp(), oriTempUnit)}));
                    } else {
                        globalList.add(new PdfCellInfo(new String[]{""}));
                        globalList.add(new PdfCellInfo(new String[]{""}));
                        globalList.add(new PdfCellInfo(new String[]{""}));
                    }

                    // Same 20-cell grid as the 0210 branch, indexed as 4 × row + column.
                    pointList = new ArrayList<>(20);
                    pointList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_point)}));
                    pointList.add(new PdfCellInfo(new String[]{"P1"}));
                    pointList.add(new PdfCellInfo(new String[]{"P2"}));
                    pointList.add(new PdfCellInfo(new String[]{"P3"}));
                    pointList.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_temp) + tempUnit}));
                    for (int i = 0; i < 3; i++) {
                        pointList.add(new PdfCellInfo(new String[]{""}));
                    }
                    pointList.add(new PdfCellInfo(new String[]{context.getString(R.string.Emissivity)}));
                    for (int i = 0; i < 3; i++) {
                        pointList.add(new PdfCellInfo(new String[]{""}));
                    }
                    pointList.add(new PdfCellInfo(new String[]{context.getString(R.string.correction_temperature) + "(" + tempUtil + ")"}));
                    for (int i = 0; i < 3; i++) {
                        pointList.add(new PdfCellInfo(new String[]{""}));
                    }
                    pointList.add(new PdfCellInfo(new String[]{context.getString(R.string.correction_distance)}));
                    for (int i = 0; i < 3; i++) {
                        pointList.add(new PdfCellInfo(new String[]{""}));
                    }
                    for (int i = 0; i < pointTemperList.size(); i++) {
                        TempMeasure tempMeasure = pointTemperList.get(i);
                        //Temperature measurement area
                        String labelX = tempMeasure.getLabel();
                        //Maximum temperature
                        float maxTemper = tempMeasure.getMax_temp();
                        float refTemp = tempMeasure.getRef_temp();
                        float dist = tempMeasure.getDist();
                        float emsTemp = tempMeasure.getEms();
                        if (labelX.startsWith("P1")) {
                            //P1
                            pointList.set(5, new PdfCellInfo(new String[]{getFinallyTempStr(maxTemper, oriTempUnit)}));
                            pointList.set(9, new PdfCellInfo(new String[]{String.valueOf(emsTemp)}));
                            pointList.set(13, new PdfCellInfo(new String[]{getFinallyTempStr(refTemp, oriTempUnit)}));
                            pointList.set(17, new PdfCellInfo(new String[]{String.valueOf(dist)}));
                        } else if (labelX.startsWith("P2")) {
                            //P2
                            pointList.set(6, new PdfCellInfo(new String[]{getFinallyTempStr(maxTemper, oriTempUnit)}));
                            pointList.set(10, new PdfCellInfo(new String[]{String.valueOf(emsTemp)}));
                            pointList.set(14, new PdfCellInfo(new String[]{getFinallyTempStr(refTemp, oriTempUnit)}));
                            pointList.set(18, new PdfCellInfo(new String[]{String.valueOf(dist)}));
                        } else if (labelX.startsWith("P3")) {
                            //P3
                            pointList.set(7, new PdfCellInfo(new String[]{getFinallyTempStr(maxTemper, oriTempUnit)}));
                            pointList.set(11, new PdfCellInfo(new String[]{String.valueOf(emsTemp)}));
                            pointList.set(15, new PdfCellInfo(new String[]{getFinallyTempStr(refTemp, oriTempUnit)}));
                            pointList.set(19, new PdfCellInfo(new String[]{String.valueOf(dist)}));
                        }
                    }

                    lineList = new ArrayList<>(28);
                    rectList = new ArrayList<>(28);
                    circleList = new ArrayList<>(28);
                    setTempData(context, lineList, lineTemperList, "L", context.getResources().getString(R.string.report_line), tempUnit, oriTempUnit);
                    setTempData(context, rectList, rectTemperList, "R", context.getResources().getString(R.string.report_rect), tempUnit, oriTempUnit);
                    setTempData(context, circleList, circleTemperList, "C", context.getResources().getString(R.string.report_circle), tempUnit, oriTempUnit);
                }
                // Same chain and close behaviour as the 0210 branch.
                try (PdfItextUtil util = PdfItextUtil.getInstance()) {
                    util.init(generateReportInBean.getOutputPdfPath()) //create PDF
                            .addTitleToPdf(generateReportInBean.getTitle()) //set title
                            .setLogo(context, generateReportInBean.getLogoPath()) //set logo
                            .addBaseInfoTable(new float[]{1.5F, 1}, baseCellInfoList, jumpPage) //set base info
                            .addTableHeader(jumpPage, context.getResources().getString(R.string.report_temp_data))// set temperature data msg header
                            .addTempTable(new float[]{1, 1, 1, 1}, globalList) //set Global temperature data
                            .addTempTable(new float[]{1, 1, 1, 1}, pointList) // set point temperature data
                            .addTempTable(new float[]{1, 1, 1, 1}, lineList)  // set line temperature data
                            .addTempTable(new float[]{1, 1, 1, 1}, rectList)  // set rect temperature data
                            .addTempTable(new float[]{1, 1, 1, 1}, circleList)  // set circle temperature data
                            .addBaseInfoTable(new float[]{1.2F, 3}, bottomCellInfoList, false); //set bottom remark
                }
            } catch (IOException | DocumentException e) {
                e.printStackTrace();
                return false;
            }
        }
        // true means no exception reached this method. It does not mean every element was added,
        // because several add methods catch DocumentException themselves.
        LogUtils.d("PdfItextUtil", "toPDF end");
        return true;
    }

    /**
     * U+3000 is the full-width ideographic space. Four of them indent entries at even positions,
     * and odd positions get nothing.
     */
    private String fourEmpty(int index) {
        return index % 2 == 0 ? "\u3000\u3000\u3000\u3000" : "";
    }

    /**
     * Returns emptyCount ideographic spaces; zero or a negative count gives an empty string.
     */
    private String moreEmpty(int emptyCount) {
        StringBuilder emptyBuilder = new StringBuilder();
        String unit = "\u3000";
        for (int j = 0; j < emptyCount; j++) {
            emptyBuilder.append(unit);
        }
        return emptyBuilder.toString();
    }

    /**
     * Fills a fresh, empty list with 28 cells in 7 rows of four, because the set calls below use
     * fixed indexes. The slots are max 5–7, min 9–11, average 13–15, emissivity 17–19, correction
     * temperature 21–23 and correction distance 25–27. For example, R2's average is row 3, column
     * 2, which is index 14.
     */
    private void setTempData0210(Context context, ArrayList<PdfCellInfo> list, ArrayList<TempMeasure0210> tempMeasureList,
                                 String symbol, String title,
                                 String tempUnit, String oriTempUnit) {
        list.add(new PdfCellInfo(new String[]{title}));
        list.add(new PdfCellInfo(new String[]{symbol + "1"}));
        list.add(new PdfCellInfo(new String[]{symbol + "2"}));
        list.add(new PdfCellInfo(new String[]{symbol + "3"}));
        list.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_max) + tempUnit}));
        for (int i = 0; i < 3; i++) {
            list.add(new PdfCellInfo(new String[]{""}));
        }
        list.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_min) + tempUnit}));
        for (int i = 0; i < 3; i++) {
            list.add(new PdfCellInfo(new String[]{""}));
        }
        list.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_avg) + tempUnit}));
        for (int i = 0; i < 3; i++) {
            list.add(new PdfCellInfo(new String[]{""}));
        }
        list.add(new PdfCellInfo(new String[]{context.getString(R.string.Emissivity)}));
        for (int i = 0; i < 3; i++) {
            list.add(new PdfCellInfo(new String[]{""}));
        }
        list.add(new PdfCellInfo(new String[]{context.getString(R.string.correction_temperature) + tempUnit}));
        for (int i = 0; i < 3; i++) {
            list.add(new PdfCellInfo(new String[]{""}));
        }
        list.add(new PdfCellInfo(new String[]{context.getString(R.string.correction_distance)}));
        for (int i = 0; i < 3; i++) {
            list.add(new PdfCellInfo(new String[]{""}));
        }

        for (int i = 0; i < tempMeasureList.size(); i++) {
            TempMeasure0210 tempMeasure = tempMeasureList.get(i);
            //Temperature measurement area
            String labelX = tempMeasure.getLabel();
            //Maximum temperature
            float maxTemper = tempMeasure.getMax_temp();
            //Minimum temperature
            float minTemper = tempMeasure.getMin_temp();
            //Average temperature
            float avgTemper = tempMeasure.getAvg_temp();
            //ref temp
            float refTemp = tempMeasure.getRef_temp();
            //distance
            float dist = tempMeasure.getDist();
            //ems
            float emsTemp = tempMeasure.getEms();
            // Matching by symbol prefix works the same way as for the points: a second measurement
            // with the same prefix overwrites the first, and labels for a fourth or later item are
            // dropped.
            if (labelX.startsWith(symbol + "1")) {
                //X1
                list.set(5, new PdfCellInfo(new String[]{getFinallyTempStr(maxTemper, oriTempUnit)}));
                list.set(9, new PdfCellInfo(new String[]{getFinallyTempStr(minTemper, oriTempUnit)}));
                list.set(13, new PdfCellInfo(new String[]{getFinallyTempStr(avgTemper, oriTempUnit)}));
                list.set(17, new PdfCellInfo(new String[]{String.valueOf(emsTemp)}));
                list.set(21, new PdfCellInfo(new String[]{getFinallyTempStr(refTemp, oriTempUnit)}));
                list.set(25, new PdfCellInfo(new String[]{String.valueOf(dist)}));
            } else if (labelX.startsWith(symbol + "2")) {
                //X2
                list.set(6, new PdfCellInfo(new String[]{getFinallyTempStr(maxTemper, oriTempUnit)}));
                list.set(10, new PdfCellInfo(new String[]{getFinallyTempStr(minTemper, oriTempUnit)}));
                list.set(14, new PdfCellInfo(new String[]{getFinallyTempStr(avgTemper, oriTempUnit)}));
                list.set(18, new PdfCellInfo(new String[]{String.valueOf(emsTemp)}));
                list.set(22, new PdfCellInfo(new String[]{getFinallyTempStr(refTemp, oriTempUnit)}));
                list.set(26, new PdfCellInfo(new String[]{String.valueOf(dist)}));
            } else if (labelX.startsWith(symbol + "3")) {
                //X3
                list.set(7, new PdfCellInfo(new String[]{getFinallyTempStr(maxTemper, oriTempUnit)}));
                list.set(11, new PdfCellInfo(new String[]{getFinallyTempStr(minTemper, oriTempUnit)}));
                list.set(15, new PdfCellInfo(new String[]{getFinallyTempStr(avgTemper, oriTempUnit)}));
                list.set(19, new PdfCellInfo(new String[]{String.valueOf(emsTemp)}));
                list.set(23, new PdfCellInfo(new String[]{getFinallyTempStr(refTemp, oriTempUnit)}));
                list.set(27, new PdfCellInfo(new String[]{String.valueOf(dist)}));
            }
        }
    }

    /**
     * Same 28-cell layout and prefix matching as setTempData0210, but reading TempMeasure records
     * from the other bean format.
     */
    private void setTempData(Context context, ArrayList<PdfCellInfo> list, ArrayList<TempMeasure> tempMeasureList,
                             String symbol, String title,
                             String tempUnit, String oriTempUnit) {
        list.add(new PdfCellInfo(new String[]{title}));
        list.add(new PdfCellInfo(new String[]{symbol + "1"}));
        list.add(new PdfCellInfo(new String[]{symbol + "2"}));
        list.add(new PdfCellInfo(new String[]{symbol + "3"}));
        list.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_max) + tempUnit}));
        for (int i = 0; i < 3; i++) {
            list.add(new PdfCellInfo(new String[]{""}));
        }
        list.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_min) + tempUnit}));
        for (int i = 0; i < 3; i++) {
            list.add(new PdfCellInfo(new String[]{""}));
        }
        list.add(new PdfCellInfo(new String[]{context.getResources().getString(R.string.report_avg) + tempUnit}));
        for (int i = 0; i < 3; i++) {
            list.add(new PdfCellInfo(new String[]{""}));
        }
        list.add(new PdfCellInfo(new String[]{context.getString(R.string.Emissivity)}));
        for (int i = 0; i < 3; i++) {
            list.add(new PdfCellInfo(new String[]{""}));
        }
        list.add(new PdfCellInfo(new String[]{context.getString(R.string.correction_temperature) + tempUnit}));
        for (int i = 0; i < 3; i++) {
            list.add(new PdfCellInfo(new String[]{""}));
        }
        list.add(new PdfCellInfo(new String[]{context.getString(R.string.correction_distance)}));
        for (int i = 0; i < 3; i++) {
            list.add(new PdfCellInfo(new String[]{""}));
        }

        for (int i = 0; i < tempMeasureList.size(); i++) {
            TempMeasure tempMeasure = tempMeasureList.get(i);
            //Temperature measurement area
            String labelX = tempMeasure.getLabel();
            //Maximum temperature
            float maxTemper = tempMeasure.getMax_temp();
            //Minimum temperature
            float minTemper = tempMeasure.getMin_temp();
            //Average temperature
            float avgTemper = tempMeasure.getAvg_temp();
            //ref temp
            float refTemp = tempMeasure.getRef_temp();
            //distance
            float dist = tempMeasure.getDist();
            //ems
            float emsTemp = tempMeasure.getEms();
            if (labelX.startsWith(symbol + "1")) {
                //X1
                list.set(5, new PdfCellInfo(new String[]{getFinallyTempStr(maxTemper, oriTempUnit)}));
                list.set(9, new PdfCellInfo(new String[]{getFinallyTempStr(minTemper, oriTempUnit)}));
                list.set(13, new PdfCellInfo(new String[]{getFinallyTempStr(avgTemper, oriTempUnit)}));
                list.set(17, new PdfCellInfo(new String[]{String.valueOf(emsTemp)}));
                list.set(21, new PdfCellInfo(new String[]{getFinallyTempStr(refTemp, oriTempUnit)}));
                list.set(25, new PdfCellInfo(new String[]{String.valueOf(dist)}));
            } else if (labelX.startsWith(symbol + "2")) {
                //X2
                list.set(6, new PdfCellInfo(new String[]{getFinallyTempStr(maxTemper, oriTempUnit)}));
                list.set(10, new PdfCellInfo(new String[]{getFinallyTempStr(minTemper, oriTempUnit)}));
                list.set(14, new PdfCellInfo(new String[]{getFinallyTempStr(avgTemper, oriTempUnit)}));
                list.set(18, new PdfCellInfo(new String[]{String.valueOf(emsTemp)}));
                list.set(22, new PdfCellInfo(new String[]{getFinallyTempStr(refTemp, oriTempUnit)}));
                list.set(26, new PdfCellInfo(new String[]{String.valueOf(dist)}));
            } else if (labelX.startsWith(symbol + "3")) {
                //X3
                list.set(7, new PdfCellInfo(new String[]{getFinallyTempStr(maxTemper, oriTempUnit)}));
                list.set(11, new PdfCellInfo(new String[]{getFinallyTempStr(minTemper, oriTempUnit)}));
                list.set(15, new PdfCellInfo(new String[]{getFinallyTempStr(avgTemper, oriTempUnit)}));
                list.set(19, new PdfCellInfo(new String[]{String.valueOf(emsTemp)}));
                list.set(23, new PdfCellInfo(new String[]{getFinallyTempStr(refTemp, oriTempUnit)}));
                list.set(27, new PdfCellInfo(new String[]{String.valueOf(dist)}));
            }
        }
    }

    /**
     * get the temp str with temp unit
     */
    private String getFinallyTempStr(float temp, String tempUnit) {
        // An exact 0 is treated as missing and shows blank, so a true reading of 0.0 cannot be
        // told apart from an empty slot. Any other value goes through dealTempWithUnit with UNITC
        // and the chosen unit, then is formatted with decimalFormat00.
        if (temp == 0) return "";
        return DecimalFormatUtils.getInstance().decimalFormat00
                .format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(
                TempUnit.UNITC.toString(), String.valueOf(temp), tempUnit)));
    }

    /**
     * set Logo
     *
     * @param logoUrl
     * @return this
     */
    public PdfItextUtil setLogo(String logoUrl) {
        // On A4 the logo's lower-left corner lands at x = 595 − 50 − 74 = 471 and y = 842 − 30 −
        // 30 − 10 = 772. Its top edge is therefore at 802, which is 10 points below the top
        // margin.
        return setImage(logoUrl, logoWidth, logoHeight, getPageWidth() - marginLeftRight - logoWidth, getPageHeight() - marginTopBottom - logoHeight - spacing);
    }

    /**
     * set Logo
     *
     * @param data The logo conversion byte[]
     * @return this
     */
    public PdfItextUtil setLogoByte(byte[] data) {
        // Uses the same top-right position as setLogo, for logo bytes already held in memory.
        return setImage(data, logoWidth, logoHeight, getPageWidth() - marginLeftRight - logoWidth, getPageHeight() - marginTopBottom - logoHeight - spacing);
    }

    /**
     * set Logo
     *
     * @param context mContext
     * @param logoUrl logo path
     */
    private PdfItextUtil setLogo(Context context, String logoUrl) throws IOException, DocumentException {
        // A blank or nonexistent path falls back to the bundled drawable. That drawable is encoded
        // as PNG, which is lossless, so the quality value of 50 does not change the image.
        if (TextUtils.isEmpty(logoUrl) || !new File(logoUrl).exists()) {
            Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_zalrania);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            logo.compress(Bitmap.CompressFormat.PNG, 50, stream);
            byte[] byteArray = stream.toByteArray();
            setLogoByte(byteArray);
        } else {
            setLogo(logoUrl);
        }
        return this;
    }

    /**
     * Locale.US keeps the decimal point a dot whatever the device language. The sign is kept, so a
     * negative latitude prints with its minus sign and S. Exactly 0 is labelled S or W, because
     * only values above 0 get N or E.
     */
    public static String getLatLonStr(Context context, double[] latLon) {
        double lat = latLon[0];
        double lon = latLon[1];
        StringBuilder latLonBuilder = new StringBuilder();
        //latitude
        latLonBuilder.append(String.format(Locale.US, context.getString(R.string.format_decimal_6), lat));
        latLonBuilder.append("°")
                .append(lat > 0 ? context.getString(R.string.location_N) : context.getString(R.string.location_S))
                .append(",");
        //longitude
        latLonBuilder.append(String.format(Locale.US, context.getString(R.string.format_decimal_6), lon));
        latLonBuilder.append("°")
                .append(lon > 0 ? context.getString(R.string.location_E) : context.getString(R.string.location_W));
        return latLonBuilder.toString();
    }


    /**
     * Same formatting as getLatLonStr, but the longitude starts on a new line. That line is
     * indented with 5 ideographic spaces when hasShortEmpty is true and 9 otherwise, so it lines
     * up under the value in the table cell.
     */
    public String getLatLonStrWithEmpty(Context context, double[] latLon, boolean hasShortEmpty) {
        double lat = latLon[0];
        double lon = latLon[1];
        StringBuilder latLonBuilder = new StringBuilder();
        //lat
        latLonBuilder.append(String.format(Locale.US, context.getString(R.string.format_decimal_6), lat));
        latLonBuilder.append("°")
                .append(lat > 0 ? context.getString(R.string.location_N) : context.getString(R.string.location_S))
                .append(",").append(hasShortEmpty ? "\n\u3000\u3000\u3000\u3000\u3000" : "\n\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000");
        //lon
        latLonBuilder.append(String.format(Locale.US, context.getString(R.string.format_decimal_6), lon));
        latLonBuilder.append("°")
                .append(lon > 0 ? context.getString(R.string.location_E) : context.getString(R.string.location_W));
        return latLonBuilder.toString();
    }

    /**
     * Reports no character as a split point, so text that uses it has no preferred place to wrap.
     */
    private static class OwnerSplitCharacter implements SplitCharacter {
        @Override
        public boolean isSplitCharacter(int i, int i1, int i2, char[] chars, PdfChunk[] pdfChunk) {
            return false;
        }
    }
}
