/*
 * Serializable result passed to OnFiveVideoBack, holding two picture URLs, a video thumbnail URL
 * and a flag marking whether it is a video.
 */
package com.video.monitor.model;

import java.io.Serializable;

public class FiveVideoReturnParam implements Serializable {
    private String fivePictureURL;
    private String behindPictureURL;
    private String videoThumbURl;

    public String getFivePictureURL() {
        return fivePictureURL;
    }

    public void setFivePictureURL(String fivePictureURL) {
        this.fivePictureURL = fivePictureURL;
    }

    public String getBehindPictureURL() {
        return behindPictureURL;
    }

    public void setBehindPictureURL(String behindPictureURL) {
        this.behindPictureURL = behindPictureURL;
    }

    public String getVideoThumbURl() {
        return videoThumbURl;
    }

    public void setVideoThumbURl(String videoThumbURl) {
        this.videoThumbURl = videoThumbURl;
    }

    /**
     * Defaults to false until setVideo is called.
     */
    private boolean isVideo;

public boolean isVideo() {
		return isVideo;
	}

	public void setVideo(boolean isVideo) {
		this.isVideo = isVideo;
	}

}
