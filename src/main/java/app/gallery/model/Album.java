package app.gallery.model;

import java.io.Serializable;

/**
 * A folder holding videos, or (header set) an ad placeholder row of the album list.
 */
public class Album implements Serializable {
    public boolean header;
    /** The media store's bucket id of the folder. */
    public long id;
    public String name;
    public int videoCount;
    public String folderPath;
}
