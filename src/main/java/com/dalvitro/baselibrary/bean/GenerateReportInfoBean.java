/*
 * Groups the inputs for generating a report: text fields, image and logo paths, a document export
 * path, an output PDF path, a language and an integer called retained. They are all set in one
 * constructor and then read or replaced through getters and setters. None of these methods
 * validate, copy or convert anything, so null, empty or missing paths reach whatever consumes the
 * bean unchanged.
 */
package com.dalvitro.baselibrary.bean;

public class GenerateReportInfoBean {
    private String title;
    private String logoPath;
    private String photoPerson;
    private String reporter;
    private String reportDate;
    private String diagnosticAnalysis;
    private String concludingRemarks;
    /**
     * This is the only numeric field, and it is passed first to the constructor, not in field
     * order.
     */
    private int retained;
    private String contactInformation;
    private String ijpegPath;
    private String exportDocPath;
    private String currentLanguage;
    private String outputPdfPath;
    /**
     * There are twelve String parameters in a row after the int, so the compiler cannot catch a
     * swapped argument; callers must keep this exact order, which differs from the field order.
     * For example, contactInformation comes after concludingRemarks, then ijpegPath,
     * exportDocPath, currentLanguage and outputPdfPath.
     */
    public GenerateReportInfoBean(int retained, String title, String logoPath, String photoPerson, String reporter, String reportDate, String diagnosticAnalysis, String concludingRemarks, String contactInformation,
                                  String ijpegPath, String exportDocPath, String currentLanguage,String outputPdfPath){
        // Each field is assigned directly from its parameter, so an instance reflects exactly what
        // the caller passed.
        this.retained = retained;
        this.title = title;
        this.logoPath = logoPath;
        this.photoPerson = photoPerson;
        this.reporter = reporter;
        this.reportDate = reportDate;
        this.diagnosticAnalysis = diagnosticAnalysis;
        this.concludingRemarks = concludingRemarks;
        this.contactInformation = contactInformation;
        this.ijpegPath = ijpegPath;
        this.exportDocPath = exportDocPath;
        this.currentLanguage = currentLanguage;
        this.outputPdfPath = outputPdfPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getPhotoPerson() {
        return photoPerson;
    }

    public void setPhotoPerson(String photoPerson) {
        this.photoPerson = photoPerson;
    }

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getDiagnosticAnalysis() {
        return diagnosticAnalysis;
    }

    public void setDiagnosticAnalysis(String diagnosticAnalysis) {
        this.diagnosticAnalysis = diagnosticAnalysis;
    }

    public String getConcludingRemarks() {
        return concludingRemarks;
    }

    public void setConcludingRemarks(String concludingRemarks) {
        this.concludingRemarks = concludingRemarks;
    }


    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    /**
     * The getter returns retained unchanged; any meaning given to particular values lives in the
     * code that reads it, not here.
     */
    public int getRetained() {
        return retained;
    }

    public void setRetained(int retained) {
        this.retained = retained;
    }


    /**
     * Paths are kept as plain Strings; nothing here checks that the files exist or that the paths
     * are well formed.
     */
    public String getIjpegPath() {
        return ijpegPath;
    }

    public void setIjpegPath(String ijpegPath) {
        this.ijpegPath = ijpegPath;
    }

    public String getExportDocPath() {
        return exportDocPath;
    }

    public void setExportDocPath(String exportDocPath) {
        this.exportDocPath = exportDocPath;
    }

    public String getCurrentLanguage() {
        return currentLanguage;
    }

    public void setCurrentLanguage(String currentLanguage) {
        this.currentLanguage = currentLanguage;
    }

    /**
     * outputPdfPath is stored apart from exportDocPath, so the two are set and changed
     * independently.
     */
    public String getOutputPdfPath() {
        return outputPdfPath;
    }

    public void setOutputPdfPath(String outputPdfPath) {
        this.outputPdfPath = outputPdfPath;
    }
}
