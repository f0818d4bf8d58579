/*
 * Wraps one Perfil under the JSON key "perfil" so Gson can parse a response that nests the profile
 * inside an outer object.
 */
package pt.fenbevio.paae.data.model;

import com.google.gson.annotations.SerializedName;

public class ProfileResponse {

    public Perfil getPerfil() {
        return perfil;
    }

    public void setPerfil(Perfil perfil) {
        this.perfil = perfil;
    }

    @SerializedName("perfil")
    public Perfil perfil;
}
