/*
 * Holds one feed entry, filled through setters. Besides field access, it derives a text key from
 * the numeric id, and paging code continues from that key.
 */
package com.valvavio.FeelMyLoveMarathi.Model;

/**
 * One entry of a server feed. The pagers continue from an item's key (getKey, getPageKey), which
 * is its id as text.
 */
public class FeedItem {
    /**
     * Numeric id, the source of both keys.
     */
    private int id;
    private String name;
    private String status;
    private String image;
    private String profilePic;
    private String timeStamp;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Decimal text of the id: id 42 gives "42", and an item whose id was never set gives "0".
     */
    public String getKey() {
        return String.valueOf(id);
    }

    /**
     * Same value as getKey; the two names always return equal strings.
     */
    public String getPageKey() {
        return getKey();
    }
}
