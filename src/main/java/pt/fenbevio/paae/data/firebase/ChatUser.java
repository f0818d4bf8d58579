/*
 * Holds one chat user's profile and presence as plain fields, with an empty constructor and a
 * getter and setter for each field so a mapper can build and read it. The constructor and the
 * setters store values as given, and isValid is the only check the class makes.
 */
package pt.fenbevio.paae.data.firebase;

import android.text.TextUtils;

/**
 * A chat user node. The device token sits under device_token, the key ChatManager updates it by.
 */
public class ChatUser {
    private String device_token;
    private String name;
    private String username;
    private String photo;
    private String thumb;
    private String userType;
    private boolean online;

    /**
     * The empty constructor leaves every string null and online false, for a mapper that fills the
     * fields through the setters afterwards.
     */
    public ChatUser() {}

    /**
     * The first argument, tokenId, is what ends up in device_token.
     */
    public ChatUser(String tokenId, String name, String username, String photo, String thumb, String userType, boolean online) {
        this.device_token = tokenId;
        this.name = name;
        this.username = username;
        this.photo = photo;
        this.thumb = thumb;
        this.userType = userType;
        this.online = online;
    }

    /**
     * The getter and setter keep the underscore, so the property they expose is named like the
     * device_token field.
     */
    public String getDevice_token() {
        return device_token;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * A stored node counts as registered when it has a username and a name.
     */
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so a node missing either value is invalid,
        // while photo, thumb, token and type are never required.
        return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(name);
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
