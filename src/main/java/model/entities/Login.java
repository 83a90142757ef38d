/*
 * A user's credentials: the login name, its password and the date the password was last set.
 */
package model.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * Usuario refers to one Login, and Usuario.onlyParameter with "Buscar por Usuario" keeps only that
 * Login, which makes it the search key for users.
 */
public class Login implements Serializable {

    private Integer idLogin;
    /**
     * The login name as a string, distinct from the Usuario entity that owns this login.
     */
    private String usuario;
    private String password;
    /**
     * A mutable java.util.Date that getDataPassWord hands back as the same object, so changing it
     * changes this login.
     */
    private Date dataPassWord;

    public Login() {
    }

    public Integer getIdLogin() {
        return idLogin;
    }

    public void setIdLogin(Integer idLogin) {
        this.idLogin = idLogin;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Date getDataPassWord() {
        return dataPassWord;
    }

    public void setDataPassWord(Date dataPassWord) {
        this.dataPassWord = dataPassWord;
    }

    @Override
    public String toString() {
        return "Login{" + "idLogin=" + idLogin + ", usuario=" + usuario + ", password=" + password + ", dataPassWord=" + dataPassWord + '}';
    }
}
