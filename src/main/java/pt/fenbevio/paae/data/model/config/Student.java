/*
 * One student entry from the configuration list, filled by Gson from the keys named in the
 * annotations, with plain getters and setters.
 */
package pt.fenbevio.paae.data.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Student {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("thumb_url")
    public String thumbUrl;
    @SerializedName("student_menus")
    public List<String> studentMenus = null;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getStudentMenus() {
        return studentMenus;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStudentMenus(List<String> studentMenus) {
        this.studentMenus = studentMenus;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
