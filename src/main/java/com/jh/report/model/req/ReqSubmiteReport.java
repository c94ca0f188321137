/*
 * Holds a new report's submission fields: app and event ids, description, three image fields,
 * reporter code and name, area name, a text location and its longitude and latitude. The strings
 * stay null until set, but the coordinates are primitive doubles and start at 0.0.
 */
package com.jh.report.model.req;

public class ReqSubmiteReport {

    /**
     * AppId : null
     * EventId : null
     * QuestionDesc : null
     * QuestionIcon : null
     * QuestionLocationIcon : null
     * QuestionReporterCode : null
     * QuestionReporterName : null
     * QuestionThumbnailIcon : null
     * QuestionAreaName : null
     * QuestionFixedLocation : null
     * QuestionFixedLongitude : null
     * QuestionFixedLatitude : null
     */

    private String AppId;
    private String EventId;
    private String QuestionDesc;
    /**
     * QuestionIcon, QuestionLocationIcon and QuestionThumbnailIcon are independent strings;
     * setting one leaves the others untouched.
     */
    private String QuestionIcon;
    private String QuestionLocationIcon;
    /**
     * Reporter code and name are separate fields; MyContributionBeanReq and ReqReprotTaskList
     * carry the same code on its own.
     */
    private String QuestionReporterCode;
    private String QuestionReporterName;
    private String QuestionThumbnailIcon;
    private String QuestionAreaName;
    /**
     * The text location sits next to numeric coordinates, and nothing here keeps the two
     * consistent.
     */
    private String QuestionFixedLocation;
    /**
     * A primitive, so an unset longitude reads as 0.0 rather than the null the header comment
     * shows.
     */
    private double QuestionFixedLongitude;
    private double QuestionFixedLatitude;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getEventId() {
        return EventId;
    }

    public void setEventId(String EventId) {
        this.EventId = EventId;
    }

    public String getQuestionDesc() {
        return QuestionDesc;
    }

    public void setQuestionDesc(String QuestionDesc) {
        this.QuestionDesc = QuestionDesc;
    }

    public String getQuestionIcon() {
        return QuestionIcon;
    }

    public void setQuestionIcon(String QuestionIcon) {
        this.QuestionIcon = QuestionIcon;
    }

    public String getQuestionLocationIcon() {
        return QuestionLocationIcon;
    }

    public void setQuestionLocationIcon(String QuestionLocationIcon) {
        this.QuestionLocationIcon = QuestionLocationIcon;
    }

    public String getQuestionReporterCode() {
        return QuestionReporterCode;
    }

    public void setQuestionReporterCode(String QuestionReporterCode) {
        this.QuestionReporterCode = QuestionReporterCode;
    }

    public String getQuestionReporterName() {
        return QuestionReporterName;
    }

    public void setQuestionReporterName(String QuestionReporterName) {
        this.QuestionReporterName = QuestionReporterName;
    }

    public String getQuestionThumbnailIcon() {
        return QuestionThumbnailIcon;
    }

    public void setQuestionThumbnailIcon(String QuestionThumbnailIcon) {
        this.QuestionThumbnailIcon = QuestionThumbnailIcon;
    }

    public String getQuestionAreaName() {
        return QuestionAreaName;
    }

    public void setQuestionAreaName(String QuestionAreaName) {
        this.QuestionAreaName = QuestionAreaName;
    }

    public String getQuestionFixedLocation() {
        return QuestionFixedLocation;
    }

    public void setQuestionFixedLocation(String QuestionFixedLocation) {
        this.QuestionFixedLocation = QuestionFixedLocation;
    }

    /**
     * Returns 0.0 when never set, which a caller cannot tell apart from a real coordinate of 0.
     */
    public double getQuestionFixedLongitude() {
        return QuestionFixedLongitude;
    }

    public void setQuestionFixedLongitude(double QuestionFixedLongitude) {
        this.QuestionFixedLongitude = QuestionFixedLongitude;
    }

    /**
     * Same rule as the longitude: 0.0 means either unset or a true zero latitude.
     */
    public double getQuestionFixedLatitude() {
        return QuestionFixedLatitude;
    }

    public void setQuestionFixedLatitude(double QuestionFixedLatitude) {
        this.QuestionFixedLatitude = QuestionFixedLatitude;
    }
}
