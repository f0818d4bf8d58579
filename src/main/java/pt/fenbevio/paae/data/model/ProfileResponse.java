package pt.fenbevio.paae.data.model;

import e.i.c.b0.b;

/**
 * Wraps one Perfil; the field stays null until it is assigned.
 */
public class ProfileResponse {

    public Perfil getPerfil() {
        return perfil;
    }

    public void setPerfil(Perfil perfil) {
        this.perfil = perfil;
    }

    @b("perfil")
    public Perfil perfil;
}
