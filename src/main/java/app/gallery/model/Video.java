package app.gallery.model;

/**
 * A video of an album, or (isAd set) an ad placeholder row of the video list.
 */
public class Video {
    public boolean isAd;
    /** The media store's _ID of the video. */
    public long id;
    public String title;
    public String path;
    public String thumbPath;
    /** Milliseconds, as the media store gives it. */
    public String duration;
    /** Bytes, as the media store gives it. */
    public String size;
    public String info;
}
