package mivavik;

/**
 * Holds the boards as tableros[tab][alt][anc]: board first, then row, then column.
 */
public class Modelo
{
	private Celda tableros[][][]; //Matriz de celdas (tablero,filas,columnas)
	private int ntableros;
	private int ancho;
	private int alto;

	public Modelo(int tab, int alt, int anc, int min) //Constructor
	 {
	 	ntableros = tab; //Almacena el numero de tableros
	 	alto=alt;
	 	ancho=anc;
	 	tableros   = new Celda[ntableros][alto][ancho];//Con new se reserva memoria para las celdas.
		// Inicializa must run before seeding, since PonMina and Incrementa are called on the cells
		// it creates.
		Inicializa();  //Inicializar cada celda
	 	SiembraDeMinas(min);  //Poner minas por ahi.
	 }

 	public Celda CeldaEnPosicion(int tab, int alt, int anc) //Devuelve la celda
 	{
 		return tableros[tab][alt][anc];
 	}

 	public int Ntableros(){return ntableros;}  //Devuelve el numero total de tableros
	public int Ancho() {return ancho;}         //Devuelve el numero de columnas
	public int Alto()  {return alto;}          //Devuelve el numero de filas

 	//Inicializar cada una de las celdas
	public void Inicializa()
	{
		for (int tab=0; tab<ntableros; tab++)
			for (int alt=0; alt<alto; alt++)
				for (int anc=0; anc<ancho; anc++)
					tableros[tab][alt][anc] = new Celda();
	}

	//Sembrar de minas por ahi de manera aleatoria.
	public void SiembraDeMinas(int nminas)
	{
		int tab, alt, anc; //tablero,fila y columna

        // Loops until every mine is placed, so nminas must not exceed ntableros*alto*ancho or the
        // loop never ends; a pick that lands on a mine is simply retried.
        while (nminas>0) //Hasta que no pongamos todas las minas
		{
			// (int)(Math.random()*n) gives 0 to n-1, always a valid index.
			tab = (int) (Math.random()*ntableros); // Tablero donde pondremos la mina
			anc = (int) (Math.random()*ancho);   //Columna
			alt = (int) (Math.random()*alto); 	  //Fila

			if (tableros[tab][alt][anc].PonMina())  //Si la casilla no tenia ya una mina
			{
				nminas--;
				// Adds one to every cell in the 3x3x3 block around the mine, clipped at the edges.
				// A corner mine on the first board touches 2x2x2 = 8 cells, itself included, and
				// Incrementa leaves the mine at -1.
				for(int t=tab-1; t<=tab+1; t++)   //incrementamos el número de minas en las casillas de alrededor
            	   if (t>=0 && t<ntableros)
            	       for(int a=alt-1; a<=alt+1; a++)
		               if (a>=0 && a<alto)
				               for(int an=anc-1; an<=anc+1; an++)
		                       if (an>=0 && an<ancho) tableros[t][a][an].Incrementa();
			}
		}
	}

	//Pasamos los tableros por pantalla
	public void Visualiza()
	{
    	for(int tab=0 ; tab<ntableros; tab++) //listar los tableros
    	{
    		System.out.println("\n\nTablero nº "+tab);

    		for(int alt=0; alt<alto; alt++) //listar las filas del tablero
    		{
    			System.out.println();

				for(int anc=0; anc<ancho; anc++) //listar las columnas de tablero
				{
					if (tableros[tab][alt][anc].Valor()==-1) System.out.print("  X  ");
					else System.out.print("  "+tableros[tab][alt][anc].Valor()+"  ");
				}
			}
		}
    }
	//Pasamos los tableros por pantalla
	public void Visualiza2()
	{
    	for(int tab=0 ; tab<ntableros; tab++) //listar los tableros
    	{
    		System.out.println("\n\nTablero nº "+tab);

    		for(int alt=0; alt<alto; alt++) //listar las filas del tablero
    		{
    			System.out.println();

				for(int anc=0; anc<ancho; anc++) //listar las columnas de tablero
				{
					// Any cell not in state 0, flagged ones included, prints its value.
					if (tableros[tab][alt][anc].Estado()==0) System.out.print("  -  ");
					else System.out.print("  "+tableros[tab][alt][anc].Valor()+"  ");
				}
			}
		}
    }
	//El metodo main nos permite ejecutar nuestro programa.
	public static void main(String args[])
	{
		Modelo modelo = new Modelo(3,5,5,5);//Crear el modelo con 3 subtableros
		//tienen 5X5 y ponemos 5 minas
	}
}
