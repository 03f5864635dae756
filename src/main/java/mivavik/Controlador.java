package mivavik;

public class Controlador
{
            private Modelo modelo;          //Modelo que usará el controlador
			private int aciertos = 0;  //Destapes correctos


	public Controlador(int tab, int alt, int anc, int min)
			{
			    // Board count, size and mines go straight to Modelo, e.g. 3,10,10,20 gives three
			    // 10 by 10 boards with 20 mines.
			    modelo    = new Modelo(tab, alt, anc, min); //sembrar de minas el tablero
			}

	public int Aciertos() {return aciertos;}			 //Devuelve el número de aciertos
	public void IncrementaAciertos() {aciertos++;}   	 //incrementamos aciertos si hemos destapado correctamente
    public int Ntableros() {return modelo.Ntableros();}  //devuelve el número de tableros
	public int Ancho() {return modelo.Ancho();}          //devuelve el número de columnas
	public int Alto() {return modelo.Alto();}            //devuelve el número de filas


	public void Destapa(int tab, int alt, int anc)
		{
			if (modelo.CeldaEnPosicion(tab,alt,anc).Estado()==-1)
			{
				System.out.println("HAS PERDIDO!!!");
			}
			else
			{
				DestapaRecursivo(tab,alt,anc);
			}
		}

	public Celda CeldaEnPosicion(int tab, int alt, int anc)
	{
			return modelo.CeldaEnPosicion(tab, alt, anc);
	}



	//Función recursiva para destapar todas las celdas conexas
    public void DestapaRecursivo(int tab, int alt, int anc)
    {
            // The state 0 check stops the recursion from revisiting cells, so each cell adds to
            // aciertos at most once, and flagged cells stop the spread.
            if (modelo.CeldaEnPosicion(tab,alt,anc).Estado()==0) //Comprobar el estado de la celda (si no está destapado)
            {
                // On a large empty region the recursion depth can reach alto*ancho.
                if (modelo.CeldaEnPosicion(tab,alt,anc).Destapa())  //Comprobar si el valor es -1 y hacer
                {                                               //el correspondiente tratamiento.
                    IncrementaAciertos();

                    //Si el valor es 0 probamos con los cuadrados de alrededor.
                    if (modelo.CeldaEnPosicion(tab,alt,anc).Valor()==0)
                    {
                        //Comprobamos el subindice de filas de la matriz
                        if (alt>0) DestapaRecursivo(tab, alt-1, anc);
                        // The spread stays on the same board and follows only rows and columns,
                        // while mine counts in Modelo include diagonals and the neighbouring
                        // boards.
                        if (alt<(modelo.Alto()-1)) DestapaRecursivo(tab, alt+1, anc);

                        //Comprobamos el subindice de columnas de la matriz
                        if (anc>0) DestapaRecursivo(tab, alt, anc-1);
                        if (anc<(modelo.Ancho()-1)) DestapaRecursivo(tab, alt, anc+1);
                    }
                }
            }
    }


	public static void main(String args[])
	{
			Controlador controlador = new Controlador(3,10,10,20);
	}
}
