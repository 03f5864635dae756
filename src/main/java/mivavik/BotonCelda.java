/*
 * Draws one cell of the board as a button tied to the Celda at board tab, row alt and column anc,
 * and registers itself as that cell's observer. A left click on a covered cell either ends the
 * game on a mine or calls Controlador.Destapa. That flood fill reveals cells through
 * Celda.Destapa, which reaches each affected button's update. A right click toggles a flag. The
 * fields normal and encima hold the resting and hover images for the cell's current look, so hover
 * marking through Marcado and Desmarcado follows reveals and flags.
 */
package mivavik;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JButton;

class BotonCelda extends JButton implements Observer
{
		Celda celda;

		ImageIcon normal;
		ImageIcon encima;
		ImageIcon presionado;
		ImageIcon destapado;
		ImageIcon encimadestapado;
		Integer valor;

		int tab;  //Localizacion de la celda
		int alt;
		int anc;
		Controlador controlador;
		Vista vista;
		String directorio;

		public BotonCelda(int x, int y, Celda c, int tab, int alt, int anc, Controlador controlador, Vista vista)
        	{
                super();
				this.tab = tab;
				this.alt = alt;
				this.anc = anc;
                this.controlador = controlador;
                this.vista = vista;
				celda=c;
				// The value is read once, so mines must already be seeded before buttons are
				// built, as Modelo's constructor does.
				valor = new Integer(c.Valor());

				if (vista.reduccionDeCelda<1) directorio="celdaspequeñas";
				else directorio="celdasgrandes";
				celda.addObserver(this);

				normal          = new ImageIcon ("./"+directorio+"/celda1.gif");
        		encima          = new ImageIcon ("./"+directorio+"/celda2.gif");
        		presionado      = new ImageIcon ("./"+directorio+"/celda3.gif");
        		destapado       = new ImageIcon ("./"+directorio+"/"+valor.toString()+".gif");
				encimadestapado = new ImageIcon ("./"+directorio+"/"+valor.toString()+"b.gif");


        		// The size scales 60 by 25; with reduccionDeCelda 0.5 this gives 30 by 12, since
        		// 12.5 truncates to 12.
        		setBounds(new Rectangle(x, y, (int)(60*vista.reduccionDeCelda), (int)(25*vista.reduccionDeCelda)));
                setBorder(null);
				setBorderPainted(false);
				setContentAreaFilled(false);
				setFocusPainted(false);
				setIcon(normal);
                setPressedIcon(presionado);

				addMouseListener(new MouseAdapter() {
								public void mouseEntered(MouseEvent e)
								{Boton_mouseEntered(e);}});
                addMouseListener(new MouseAdapter() {
								public void mouseClicked(MouseEvent e)
								{Boton_mouseClicked(e);}});
				addMouseListener(new MouseAdapter() {
								public void mousePressed(MouseEvent e)
								{Boton_mousePressed(e);}});
				addMouseListener(new MouseAdapter() {
								public void mouseExited(MouseEvent e)
								{Boton_mouseExited(e);}});
                addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e)
								{Boton_actionPerformed(e);}});
        	}




		/**
		 * Runs when Celda.Destapa notifies and ignores the argument; normal and encima switch to
		 * the revealed images so that a later hover shows the value, not the covered tile.
		 */
		public void update(Observable o, Object arg)
		{
				setIcon(destapado);
				setPressedIcon(encimadestapado);

				normal          = new ImageIcon ("./"+directorio+"/"+valor.toString()+".gif");
        		encima          = new ImageIcon ("./"+directorio+"/"+valor.toString()+"b.gif");
	    }




		void Boton_actionPerformed(ActionEvent e)
		{
			// Flagged (2), revealed (1) and exploded (-50) cells ignore clicks.
			if (!vista.finDePartida && celda.Estado()==0) //si no ha terminado y la celda no ha sido ya destapada
			{
				if (celda.Valor()==-1) //Si ha pisado una mina
				{
					vista.cara.Mal();

					vista.crono.Parate();
					vista.finDePartida = true;

					celda.PonEstado(-50);// marca la celda donde se ha pisado la mina

					normal     = new ImageIcon ("./"+directorio+"/-2.gif");
        			encima     = new ImageIcon ("./"+directorio+"/-2b.gif");
					setIcon(normal);
	  				setPressedIcon(normal);


				}
				else //Si no ha pisado una mina
				{
					vista.cara.Normal();

					// Reveals this cell and, when its value is 0, recurses to the still-covered
					// orthogonal neighbours on the same board, counting each reveal in aciertos; a
					// 0 at (0,2,2) next tries (0,1,2), (0,3,2), (0,2,1) and (0,2,3).
					controlador.Destapa(tab,alt,anc);
					vista.CompruebaFin();

					setIcon(destapado); //muestra el valor de la celda
					normal = new ImageIcon ("./"+directorio+"/"+valor.toString()+".gif");
					encima = new ImageIcon ("./"+directorio+"/"+valor.toString()+"b.gif");
				}
			}
		}

		void Boton_mousePressed(MouseEvent e)
		{
			// The first press with any button starts the clock; setting encendido keeps later
			// presses from calling Empieza again.
			if (!vista.crono.encendido)
			{
				vista.crono.encendido = true;
				vista.crono.Empieza();
			}

			if (!vista.finDePartida)
            {
                // Equality holds only for the left button with no modifier key held.
                if (e.getModifiers()==InputEvent.BUTTON1_MASK)
				{
					if (celda.Estado()==0) vista.cara.Click();
				}
			}
		}

		void Boton_mouseExited(MouseEvent e)
		{
				vista.DesmarcaInfluencia(tab, alt, anc);
		}

		void Boton_mouseEntered(MouseEvent e)
		{
				vista.MarcaInfluencia(tab, alt, anc);
		}

		void Marcado()
		{
				setIcon(encima);
		}

		void Desmarcado()
		{
				setIcon(normal);
		}

		void Boton_mouseClicked(MouseEvent e)
		{
			if (!vista.finDePartida)
            {
                if (e.getModifiers()==InputEvent.BUTTON3_MASK)
				{
					if (celda.Estado()==0) //Poner una bandera en esta casilla
						{
					    	// State 2 makes both the click handler and DestapaRecursivo skip this
					    	// cell, since they need state 0.
					    	celda.PonEstado(2);

							normal = new ImageIcon ("./"+directorio+"/-1.gif");
			        		encima = new ImageIcon ("./"+directorio+"/-1b.gif");
							setIcon(normal);
	  						setPressedIcon(normal);

						}
					else
						if(celda.Estado()==2) // Quitar la bandera de esta casilla y poner el icono normal
						 	{
							 	celda.PonEstado(0);

							 	normal = new ImageIcon ("./"+directorio+"/celda1.gif");
					        	encima = new ImageIcon ("./"+directorio+"/celda2.gif");
								setIcon(normal);
				  				setPressedIcon(presionado);

							}
				}
			}
		}
}
