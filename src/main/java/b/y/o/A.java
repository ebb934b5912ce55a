/*
 * Serializable record of eight public fields, each with a plain getter and setter and no
 * validation, plus a toString that lists every field. The meaning of the fields is not defined
 * here, so treat them only as the values callers set.
 */
package b.y.o;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class A implements Serializable {
    public static final long serialVersionUID = 2938741367058723541L;
    public int en;

    public long et;

    public int nt;

    public String mn;

    public String ev;

    public int vc;

    public String vn;

    public String ci;

    public String getCI() {
        return ci;
    }

    public int getEN() {
        return en;
    }

    public long getET() {
        return et;
    }

    public String getEV() {
        return ev;
    }

    public String getMN() {
        return mn;
    }

    public int getNT() {
        return nt;
    }

    public int getVC() {
        return vc;
    }

    public String getVN() {
        return vn;
    }

    public void setCI(String ci) {
        this.ci = ci;
    }

    public void setEN(int en) {
        this.en = en;
    }

    public void setET(long et) {
        this.et = et;
    }

    public void setEV(String ev) {
        this.ev = ev;
    }

    public void setMN(String mn) {
        this.mn = mn;
    }

    public void setNT(int nt) {
        this.nt = nt;
    }

    public void setVC(int vc) {
        this.vc = vc;
    }

    public void setVN(String vn) {
        this.vn = vn;
    }

    @Override
    public String toString() {
        return "A{" +
                "en='" + en + '\'' +
                ", et=" + et +
                ", nt=" + nt +
                ", mn='" + mn + '\'' +
                ", ev='" + ev + '\'' +
                ", vc=" + vc +
                ", vn='" + vn + '\'' +
                ", ci='" + ci + '\'' +
                "}";
    }
}
