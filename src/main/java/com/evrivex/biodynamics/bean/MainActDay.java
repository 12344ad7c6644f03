/*
 * Serializable holder of a picture, sustain text, URL and the isFrist flag, which is exposed
 * through getFrist and setFrist. No serialVersionUID is declared, so Java computes one from the
 * class shape. Changing the fields therefore breaks reading copies that were serialized before the
 * change.
 */
package com.evrivex.biodynamics.bean;

import java.io.Serializable;

public class MainActDay implements Serializable {
    private String pic;
    private String sustain;
    private String url;
    private  boolean isFrist;

    public boolean getFrist() {
        return isFrist;
    }

    public void setFrist(boolean frist) {
        isFrist = frist;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSustain() {
        return sustain;
    }

    public void setSustain(String sustain) {
        this.sustain = sustain;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
