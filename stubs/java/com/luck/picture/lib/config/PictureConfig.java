// Stand-in for PictureSelector 2.2's config.PictureConfig.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** One picture at a time. */
    public static final int SINGLE = 1;
    /** The request code the picked pictures come back with. */
    public static final int CHOOSE_REQUEST = 4001;
}
