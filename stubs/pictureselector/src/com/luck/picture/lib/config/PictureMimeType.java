/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry): the media
 * kinds a selection asks for, and the kind of a picked file from its MIME type.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private PictureMimeType() {
    }

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /** 1 for a picture, 2 for a video, 3 for audio, from a MIME type such as "image/jpeg". */
    public static int isPictureType(String pictureType) {
        if (pictureType == null) {
            return TYPE_IMAGE;
        }
        if (pictureType.startsWith("video")) {
            return TYPE_VIDEO;
        }
        if (pictureType.startsWith("audio")) {
            return TYPE_AUDIO;
        }
        return TYPE_IMAGE;
    }
}
