/*
 * Serializable holder for two strings, persona and tiempo, plus an int valor.
 */
package mivavik;

import java.io.Serializable;

class record_ implements Serializable {
    String tiempo;
    String persona;
    int valor;
    public record_(String per,String tie,int val) {
        valor = val;
        tiempo = tie;
        persona = per;
    }
}
