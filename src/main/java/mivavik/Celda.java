package mivavik;

import java.util.Observable;

/**
 * One cell: valor is -1 for a mine or else the count of neighbouring mines, and estado follows the
 * codes below.
 */
class Celda extends Observable
{
  	private int valor=0; //Indica el numero de minas que tiene alrededor (-1 == mina)
    private int estado=0; //Indica si la casilla esta destapada
    					//-50 == casilla con bomba al destapar
 						//0  == casilla no destapada
                        //1  == casilla destapada
                        //2  == casilla con posible bomba

    public Celda() {}

    public void PonEstado(int e) {estado = e;}  //Pone el estado de la celda con el valor que pasamos
    public void PonValor(int v) {valor = v;}    //Pone el valor de la celda con el valor que pasamos

	public int Estado() {return estado;}        //Devuelve el valor del atributo estado
	public int Valor() {return valor;}   		//Devuelve el valor del atributo valor

    public void Incrementa()    //Incrementa el valor si no es negativo (la casilla no es una mina)
    {
        if (valor >= 0) valor++;
    }

    /**
     * Only this method notifies observers; PonEstado changes the state silently. A mine returns
     * false and stays covered.
     */
    public boolean Destapa()   //La función destapa pone el estado a 1 y notifica que ha sido modificado
    {
        if (valor == -1) return false;  //si la casilla es una mina no se destapa
        else
	        {
	            estado = 1;
	            setChanged();
	            notifyObservers("CambioDeEstado");
	            return true;
	        }
    }

    /**
     * Returns false on an existing mine, so the seeding loop neither counts it nor increments its
     * neighbours twice.
     */
    public boolean PonMina()    //Poner una mina en esta casilla
    {
        if (valor < 0) return false;
            else
                {
                    valor = -1;
                    return true;
                }
    }
}
