/*
 * Carries one profile record that Gson reads from and writes to the JSON keys email, nome, foto,
 * telemovel and notificacao1 through notificacao3, with a plain getter and setter for each field.
 */
package pt.fenbevio.paae.data.model;

import com.google.gson.annotations.SerializedName;

public class Perfil{
    /**
     * Static, so Gson skips it by default when serializing or deserializing.
     */
    public final static String TABLE = "Perfil";
    /**
     * Defaults to 1 for every new instance. It has no SerializedName, so Gson maps it under its
     * own field name "id".
     */
    public int id = 1;

    @SerializedName("email")
    public String email;
    @SerializedName("nome")
    public String nome;
    @SerializedName("foto")
    public String foto = null;

    @SerializedName("telemovel")
    public String telemovel;

    /**
     * These use Boolean wrappers rather than boolean, so a key missing from the JSON leaves null
     * and can be told apart from false. Unboxing a null value into a boolean throws
     * NullPointerException.
     */
    @SerializedName("notificacao1")
    public Boolean notificacao1;

    @SerializedName("notificacao2")
    public Boolean notificacao2;

    @SerializedName("notificacao3")
    public Boolean notificacao3;

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getNome() {
        return nome;
    }

    public String getFoto() {
        return foto;
    }

    public String getTelemovel() {
        return telemovel;
    }

    public Boolean getNotificacao1() {
        return notificacao1;
    }

    public Boolean getNotificacao2() {
        return notificacao2;
    }

    public Boolean getNotificacao3() {
        return notificacao3;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public void setTelemovel(String telemovel) {
        this.telemovel = telemovel;
    }

    public void setNotificacao1(Boolean notificacao1) {
        this.notificacao1 = notificacao1;
    }

    public void setNotificacao2(Boolean notificacao2) {
        this.notificacao2 = notificacao2;
    }

    public void setNotificacao3(Boolean notificacao3) {
        this.notificacao3 = notificacao3;
    }

}
