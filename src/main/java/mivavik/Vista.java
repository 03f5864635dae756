/*
 * Runs the main window of a three-board minesweeper game: it lays out three stacked boards of cell
 * buttons, a face button, a running clock and the best time of the current level, and rebuilds all
 * of them on each new game. Startup in Construye reads the last level (modo and minas) from
 * ./dat/datos.dat and the records from ./dat/records.dat, recreating either file with defaults
 * when it can't be read, then builds the menus and starts the first game. One menu listener
 * switches level by setting recordModoActual, minas and modo before calling GeneraNuevaPartida,
 * then rewrites both files. MarcaInfluencia, DesmarcaInfluencia and CompruebaFin update the cell
 * buttons and detect a win; a win stops the clock and, if the time beats the stored one, opens a
 * window that writes the player's name into the shared record object and saves it. Times are
 * passed around as an int whose decimal digits are mm:ss, so 01:05 is 105 and 60:00 is 6000.
 */
package mivavik;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * The fields below hold the level (modo, minas) and board shape that GeneraNuevaPartida reads,
 * plus the widgets it rebuilds; modo and minas are also what DatosDePartida saves.
 */
public class Vista extends JFrame implements Serializable {

	int ajusteVertical = -28;				// evita la repetición de código cada vez que se modifica la posición vertical de los objetos de la vista, modificando únicamente este valor se puede corregir para la ventana.

	double reduccionDeCelda;				// para reducir el tamaño de cada celda si hay muchas filas y columnas para el mismo tamaño de ventana.
	/**
	 * Replaced by a new Cronometro on every game; CompruebaFin and the name window read its time
	 * after a win.
	 */
	Cronometro crono;
	Records records;						// gestor de los records de todos los modos de juego
	private TitledBorder titledBorder1;
	private JLabel borde1 = new JLabel();
	private JLabel borde2 = new JLabel();
	private JLabel borde3 = new JLabel();

	JMenuBar barraMenu;
	JMenu ayuda;
	JMenuItem acercaDe;
	JMenuItem Ayuda;

		JMenu juegoG;
			JMenuItem primerContactoG;
			JMenuItem primerosPasosG;
			JMenuItem principianteG;
			JMenuItem  estandarG;
			JMenuItem  intermedioG;
			JMenuItem  seLoQueHagoG;
			JMenuItem  habilG;
			JMenuItem empiezaLaFiestaG;
			JMenuItem profesionalG;
			JMenuItem  expertoG;
			JMenuItem  virtuosoG;
			JMenuItem  eminenciaG;
			JMenuItem sobrehumanoG;
			JMenuItem diosG;
			JMenuItem  recordsG;

		JMenu juegoP;
			JMenuItem primerContactoP;
			JMenuItem primerosPasosP;
			JMenuItem principianteP;
			JMenuItem  estandarP;
			JMenuItem  intermedioP;
			JMenuItem  seLoQueHagoP;
			JMenuItem  habilP;
			JMenuItem empiezaLaFiestaP;
			JMenuItem profesionalP;
			JMenuItem  expertoP;
			JMenuItem  virtuosoP;
			JMenuItem  eminenciaP;
			JMenuItem sobrehumanoP;
			JMenuItem diosP;
			JMenuItem  recordsP;

	int modo = 1;					// modo 1: tableros pequeños, modo 2: tableros grandes
	/**
	 * Mine count of the level. The values allowed for each modo are the ones matched in
	 * ReorganizaActual and set by OyenteMenus; the default 4 with modo 1 is the small Estándar
	 * level.
	 */
	int minas = 4;
	int ntableros = 3;				// DEBE definirse aparte para poder ser tratado genéricamente aquí sin tocar nada.
	/**
	 * Rows and columns for modo 1. GeneraNuevaPartida recomputes them as 6*modo and 7*modo, so
	 * modo 2 gives 12 by 14.
	 */
	int alto = 6;
	int ancho = 7;
	/**
	 * Set true only by CompruebaFin on a win and reset by GeneraNuevaPartida;
	 * VentanaIntroduceTuNombre writes a record at construction only while it is true.
	 */
	boolean finDePartida = false;

	/**
	 * Content pane with a null layout: every widget is placed with absolute bounds, and
	 * GeneraNuevaPartida empties it with removeAll before rebuilding.
	 */
	JPanel contentPane;

	//------------------------------------------------------
	Controlador controlador;				// necesita el controlador para responder a cada pulsación sobre cada celda
	/**
	 * Indexed [tablero][fila][columna], the same coordinates that are handed to each BotonCelda
	 * and to the influence methods.
	 */
	BotonCelda[][][] botones;				// para modificar una celda etc etc...
	BotonCara cara;							// para saber cuando hay que cambiar la cara

	//------------------------------------------------------


//----------------------------------------------------------------------------------------------------------------------------------
	//Construye el objeto
//----------------------------------------------------------------------------------------------------------------------------------

	public Vista() {
		// Lets window events reach processWindowEvent, which ends the program when the window is
		// closed.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try  {
			// Any exception during setup is only printed, so the frame can still be shown partly
			// built.
			Construye();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

//----------------------------------------------------------------------------------------------------------------------------------
	//genera nuevo juego
//----------------------------------------------------------------------------------------------------------------------------------

	public void GeneraNuevaPartida(){

		// Modo 1 gives a 6x7 grid per board at full cell size; modo 2 gives a 12x14 grid at half
		// size (reduccionDeCelda 0.5), so the three boards fill the same window area.
		ntableros = 3;				// DEBE ser definido directamente para poder ser tratado genéricamente aquí sin tocar nada
		alto = 6 * modo;
		ancho = 7 * modo;
		reduccionDeCelda = (double) 1/modo;

		// Drops the previous game's cells, face, clock digits, record digits and borders.
		// Everything is added again below, which is why Records.Visualiza and the Cronometro
		// constructor add their digits again.
		contentPane.removeAll();
		finDePartida = false;
		botones= new BotonCelda[ntableros][alto][ancho];
		// The controller is created before the buttons because each BotonCelda receives
		// controlador.CeldaEnPosicion for its coordinates.
		controlador= new Controlador(ntableros, alto, ancho, minas);

		// Picks the border image sized for the grid. The three borders sit 185 px apart
		// vertically, the same step used for each board's cell offset below.
		if(reduccionDeCelda==1){

			borde1.setBounds(new Rectangle(24, 110+ajusteVertical, 397, 171));
			borde1.setIcon(new ImageIcon("./bordes/6x7.gif"));
			this.getContentPane().add(borde1, null);
			borde2.setBounds(new Rectangle(24, 295+ajusteVertical, 397, 171));
			borde2.setIcon(new ImageIcon("./bordes/6x7.gif"));
			this.getContentPane().add(borde2, null);
			borde3.setBounds(new Rectangle(24, 480+ajusteVertical, 397, 171));
			borde3.setIcon(new ImageIcon("./bordes/6x7.gif"));
			this.getContentPane().add(borde3, null);

		}else{

			borde1.setBounds(new Rectangle(21, 111+ajusteVertical, 391, 165));
			borde1.setIcon(new ImageIcon("./bordes/12x14.gif"));
			this.getContentPane().add(borde1, null);
			borde2.setBounds(new Rectangle(21, 296+ajusteVertical, 391, 165));
			borde2.setIcon(new ImageIcon("./bordes/12x14.gif"));
			this.getContentPane().add(borde2, null);
			borde3.setBounds(new Rectangle(21, 481+ajusteVertical, 391, 165));
			borde3.setIcon(new ImageIcon("./bordes/12x14.gif"));
			this.getContentPane().add(borde3, null);

		}

		// Cells form a slanted grid: x grows by 40*r per column and shrinks by 19*r per row, y
		// grows by 25*r per row, and each board is 185 px lower. For r = 1, board 0, row 5, column
		// 6 lands at x = 120+240-95 = 265 and y = -28+110+125 = 207. For r = 0.5 the steps
		// truncate to 20, 9 and 12.
		for(int tab=0; tab<ntableros; tab++){
			for(int alt=0; alt<alto; alt++){
				for(int anc=0; anc<ancho; anc++){
					BotonCelda celda = new BotonCelda(120 + (int)(40*reduccionDeCelda)*anc - (int)(19*reduccionDeCelda)*alt, ajusteVertical+110+tab*185 + (int)(25*reduccionDeCelda)*alt, controlador.CeldaEnPosicion(tab, alt, anc), tab, alt, anc, controlador, this);
					botones[tab][alt][anc]= celda;
					contentPane.add(celda, null);
				}
			}
		}
		// The face is created again for each game so it holds the new controlador.
		cara = new BotonCara(200, 10, controlador, this);
		contentPane.add(cara, null);
		// Only a running clock is stopped; the new Cronometro starts from 00:00 and adds its own
		// digits to the pane.
		if(crono != null && crono.encendido) crono.Parate();		// el reloj de la partida anterior
		crono = new Cronometro();
		// Draws the best time of the level that recordModoActual points to, so callers must update
		// recordModoActual before calling this method.
		records.Visualiza();
		// A repaint is needed because components were removed and added under a null layout.
		contentPane.repaint();
	}

//----------------------------------------------------------------------------------------------------------------------------------
//Para marcar los botones de celda afectados por una celda bomba
//----------------------------------------------------------------------------------------------------------------------------------


	public void MarcaInfluencia (int tab, int alt, int anc){
		// Marks the cell at the same row and column on this board and on the boards directly
		// before and after it, skipping board indexes outside 0..Ntableros()-1. With tab 0 only
		// boards 0 and 1 are touched; with tab 2 of 3, only boards 1 and 2.
		int ta;

		for(ta=tab-1; ta<tab+2; ta++){
			if(ta >= 0 && ta < controlador.Ntableros()){
				botones[ta][alt][anc].Marcado();
			}
		}
	}

//----------------------------------------------------------------------------------------------------------------------------------
//Para desmarcar los botones de celda afectados por una celda bomba
//----------------------------------------------------------------------------------------------------------------------------------

	public void DesmarcaInfluencia (int tab, int alt, int anc){
		// Undoes MarcaInfluencia over the same boards (up to three), with the same bounds check.
		int ta;

		for(ta=tab-1; ta<tab+2; ta++){
			if(ta >= 0 && ta < controlador.Ntableros()){
				botones[ta][alt][anc].Desmarcado();
			}
		}
	}


//----------------------------------------------------------------------------------------------------------------------------------
//comprueba si 'hemos ganado' y eso
//----------------------------------------------------------------------------------------------------------------------------------

	public void CompruebaFin(){
		// A game is won when every cell without a mine has been uncovered: 3*6*7-4 = 122 hits for
		// small Estándar, 3*12*14-60 = 444 for large Dios. finDePartida is set before
		// CompruebaRecord because the name window it may open writes the record only while
		// finDePartida is true.
		if(controlador.Aciertos()==(alto*ancho*ntableros)-minas){
			cara.Bien();
			crono.DameHora();
			crono.Parate();
			finDePartida = true;
			records.CompruebaRecord();
		}
	}

//----------------------------------------------------------------------------------------------------------------------------------
//Clase para gestionar los records
//----------------------------------------------------------------------------------------------------------------------------------

	class Records  implements Serializable {

		/**
		 * Digit widgets for the stored best time; created on the first Visualiza call and reused
		 * across games.
		 */
		Digito uSegundo;
		Digito dSegundo;
		Digito uMinuto;
		Digito dMinuto;
		Digito puntos;

		/**
		 * This is the only object written to and read from ./dat/records.dat. It stays null until
		 * CargarRecords succeeds or Regenera builds it.
		 */
		Datos datos;


		/**
		 * Static, so serializing it writes only the records, without an implicit reference to a
		 * Records or Vista instance.
		 */
		static class Datos  implements Serializable{

			/**
			 * recordModoActual and one of the level fields are written in the same writeObject
			 * call, so Java serialization restores them as one shared object. Changes made through
			 * recordModoActual therefore reach that level's entry and are saved with it.
			 */
			record_ recordModoActual;		// guarda el puntero al record del modo actual
			RecordsPorModo P;
			RecordsPorModo G;

		}

		/**
		 * One entry per level, in the same order as the menu items and the txt1..txt14 rows of the
		 * records window.
		 */
		static class RecordsPorModo  implements Serializable{

				record_ primerContacto;
				record_ primerosPasos;
				record_ principiante;
				record_ estandar;
				record_ intermedio;
				record_ seLoQueHago;
				record_ habil;
				record_ empiezaLaFiesta;
				record_ profesional;
				record_ experto;
				record_ virtuoso;
				record_ eminencia;
				record_ sobrehumano;
				record_ dios;

		}

		/**
		 * Builds both sets of empty records, starts on the level that modo and minas select (the
		 * small standard level if none) and writes the file.
		 */
		public void Regenera (){		// se usa si se crea un nuevo archivo de records
			// Datos and both RecordsPorModo must exist before the reset methods run, because those
			// methods fill their fields and then call ReorganizaActual.
			datos = new Datos();
			datos.G = new RecordsPorModo();
			datos.P = new RecordsPorModo();

			ReseteaGrandes();
			ReseteaPequeños();

			datos.recordModoActual = datos.P.estandar;
			ReorganizaActual();
			// Written straight away so that the CargarRecords call that follows in Construye can
			// read it back.
			GuardaRecords();
		}

		/**
		 * Maps modo and minas to the current record. Small boards use 1 to 13 mines and 15 for
		 * Dios; large boards use 2, 6, then 12 to 52 in steps of 4 and 60 for Dios. Any other
		 * count leaves recordModoActual as it was.
		 */
		void ReorganizaActual(){
					// para saber que record debe estar vigente debemos buscar entre el modo y las minas para encontralo
			if(modo==1){	//pequeños

				// Separate ifs rather than else-if; at most one matches, since each tests a
				// different count.
				if(minas==1){	datos.recordModoActual = datos.P.primerContacto; 	}							// probablemente sea más fácil con un vector
				if(minas==2){ datos.recordModoActual = datos.P.primerosPasos; }
				if(minas==3){	datos.recordModoActual = datos.P.principiante; 	}
				if(minas==4){	datos.recordModoActual = datos.P.estandar; 	}
				if(minas==5){	datos.recordModoActual = datos.P.intermedio; 	}
				if(minas==6){ datos.recordModoActual = datos.P.seLoQueHago; }
				if(minas==7){	datos.recordModoActual = datos.P.habil;	}
				if(minas==8){ datos.recordModoActual = datos.P.empiezaLaFiesta; }
				if(minas==9){ datos.recordModoActual = datos.P.profesional; }
				if(minas==10){ datos.recordModoActual = datos.P.experto; }
				if(minas==11){ datos.recordModoActual = datos.P.virtuoso; }
				if(minas==12){ datos.recordModoActual = datos.P.eminencia; }
				if(minas==13){ datos.recordModoActual = datos.P.sobrehumano; }
				if(minas==15){ datos.recordModoActual = datos.P.dios; }

			}else{
																			// para saber que record debe estar vigente debemos buscar entre el modo y las minas para encontralo
				if(minas==2){ datos.recordModoActual = datos.G.primerContacto; }						// probablemente sea más fácil con un vector
				if(minas==6){ datos.recordModoActual = datos.G.primerosPasos; }
				if(minas==12){	datos.recordModoActual = datos.G.principiante; 	}
				if(minas==16){	datos.recordModoActual = datos.G.estandar; 	}
				if(minas==20){	datos.recordModoActual = datos.G.intermedio; 	}
				if(minas==24){ datos.recordModoActual = datos.G.seLoQueHago; }
				if(minas==28){	datos.recordModoActual = datos.G.habil;	}
				if(minas==32){ datos.recordModoActual = datos.G.empiezaLaFiesta; }
				if(minas==36){ datos.recordModoActual = datos.G.profesional; }
				if(minas==40){ datos.recordModoActual = datos.G.experto; }
				if(minas==44){ datos.recordModoActual = datos.G.virtuoso; }
				if(minas==48){ datos.recordModoActual = datos.G.eminencia; }
				if(minas==52){ datos.recordModoActual = datos.G.sobrehumano; }
				if(minas==60){ datos.recordModoActual = datos.G.dios; }

			}
		}

		/**
		 * peq selects which set fills the fourteen rows. Each row shows the time string and the
		 * name, separated by a tab, in menu order from Primer contacto to Dios. The window is the
		 * shared instance from SingletonVentanaRecords, so each call overwrites its fields.
		 */
		void LanzaVentana(boolean peq){
			SingletonVentanaRecords ventanaR = SingletonVentanaRecords.dameReferencia();
			// records here is the enclosing Vista's field, which in this code is the only Records
			// instance and so is this object.
			ventanaR.introduceDatos(peq, records);
			if(peq){
				ventanaR.tableros.setText("TABLEROS PEQUEÑOS");

			ventanaR.txt1.setText	("  " +datos.P.primerContacto.tiempo		+	"\t" + datos.P.primerContacto.persona);
			ventanaR.txt2.setText	("  " +datos.P.primerosPasos.tiempo		+	"\t" + datos.P.primerosPasos.persona);
			ventanaR.txt3.setText	("  " +datos.P.principiante.tiempo			+	"\t" + datos.P.principiante.persona);
			ventanaR.txt4.setText	("  " +datos.P.estandar.tiempo					+	"\t" + datos.P.estandar.persona);
			ventanaR.txt5.setText	("  " +datos.P.intermedio.tiempo				+	"\t" + datos.P.intermedio.persona);
			ventanaR.txt6.setText	("  " +datos.P.seLoQueHago.tiempo			+	"\t" + datos.P.seLoQueHago.persona);
			ventanaR.txt7.setText	("  " +datos.P.habil.tiempo						+	"\t" + datos.P.habil.persona);
			ventanaR.txt8.setText	("  " +datos.P.empiezaLaFiesta.tiempo	+	"\t" + datos.P.empiezaLaFiesta.persona);
			ventanaR.txt9.setText	("  " +datos.P.profesional.tiempo			+	"\t" + datos.P.profesional.persona);
			ventanaR.txt10.setText("  " +datos.P.experto.tiempo					+	"\t" + datos.P.experto.persona);
			ventanaR.txt11.setText("  " +datos.P.virtuoso.tiempo				+	"\t" + datos.P.virtuoso.persona);
			ventanaR.txt12.setText("  " +datos.P.eminencia.tiempo				+	"\t" + datos.P.eminencia.persona);
			ventanaR.txt13.setText("  " +datos.P.sobrehumano.tiempo			+	"\t" + datos.P.sobrehumano.persona);
			ventanaR.txt14.setText("  " +datos.P.dios.tiempo							+	"\t" + datos.P.dios.persona);

			}else{ventanaR.tableros.setText("TABLEROS GRANDES");

			ventanaR.txt1.setText	("  " +datos.G.primerContacto.tiempo		+	"\t" + datos.G.primerContacto.persona);
			ventanaR.txt2.setText	("  " +datos.G.primerosPasos.tiempo		+	"\t" + datos.G.primerosPasos.persona);
			ventanaR.txt3.setText	("  " +datos.G.principiante.tiempo			+	"\t" + datos.G.principiante.persona);
			ventanaR.txt4.setText	("  " +datos.G.estandar.tiempo					+	"\t" + datos.G.estandar.persona);
			ventanaR.txt5.setText	("  " +datos.G.intermedio.tiempo				+	"\t" + datos.G.intermedio.persona);
			ventanaR.txt6.setText	("  " +datos.G.seLoQueHago.tiempo			+	"\t" + datos.G.seLoQueHago.persona);
			ventanaR.txt7.setText	("  " +datos.G.habil.tiempo						+	"\t" + datos.G.habil.persona);
			ventanaR.txt8.setText	("  " +datos.G.empiezaLaFiesta.tiempo	+	"\t" + datos.G.empiezaLaFiesta.persona);
			ventanaR.txt9.setText	("  " +datos.G.profesional.tiempo			+	"\t" + datos.G.profesional.persona);
			ventanaR.txt10.setText("  " +datos.G.experto.tiempo					+	"\t" + datos.G.experto.persona);
			ventanaR.txt11.setText("  " +datos.G.virtuoso.tiempo				+	"\t" + datos.G.virtuoso.persona);
			ventanaR.txt12.setText("  " +datos.G.eminencia.tiempo				+	"\t" + datos.G.eminencia.persona);
			ventanaR.txt13.setText("  " +datos.G.sobrehumano.tiempo			+	"\t" + datos.G.sobrehumano.persona);
			ventanaR.txt14.setText("  " +datos.G.dios.tiempo							+	"\t" + datos.G.dios.persona);

			}
			ventanaR.setVisible(true);
		}

		void LanzaIntroduceNombre(){

			// Reads the finished game's time from crono. CompruebaFin has already set
			// finDePartida, so the constructor also stores and saves that time at once under a
			// default name.
			VentanaIntroduceTuNombre ventanaN = new VentanaIntroduceTuNombre(Vista.this, crono.DameValor(), crono.DameHora());

			{
				//Center the window
				ventanaN.validate();
				// Centres the window, first clamping its size to the screen so the offsets are
				// never negative.
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				Dimension frameSize = ventanaN.getSize();
				if (frameSize.height > screenSize.height) {
					frameSize.height = screenSize.height;
				}
				if (frameSize.width > screenSize.width) {
					frameSize.width = screenSize.width;
				}
				ventanaN.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
				ventanaN.setVisible(true);
			}
		}

		/**
		 * Overwrites ./dat/records.dat with the whole Datos object graph. A failure is only
		 * printed, and the in-memory records stay as they are.
		 */
		void GuardaRecords(){
			// Paths are relative to the working directory and use forward slashes.
			try(FileOutputStream fs=new FileOutputStream("./dat/records.dat")){
				ObjectOutputStream eo=new ObjectOutputStream(fs);
				eo.writeObject(datos);
			}catch(IOException e){
				System.out.println("Problemas guardando los records: " + e);
			}
		}

		void ReseteaGrandes(){					// pone todos los records de los tableros grandes a 60:00 y con el nombre ( Vacío )

			// 6000 is the encoded 60:00, the highest value the clock can reach. Because the check
			// in CompruebaRecord is strict, a game ending at 60:00 never replaces an empty entry.
			datos.G.primerContacto		= new record_("( Vacío )", "....", 6000);
			datos.G.primerosPasos			= new record_("( Vacío )", "....", 6000);
			datos.G.principiante			= new record_("( Vacío )", "....", 6000);
			datos.G.estandar					= new record_("( Vacío )", "....", 6000);
			datos.G.intermedio				= new record_("( Vacío )", "....", 6000);
			datos.G.seLoQueHago				= new record_("( Vacío )", "....", 6000);
			datos.G.habil						= new record_("( Vacío )", "....", 6000);
			datos.G.empiezaLaFiesta		= new record_("( Vacío )", "....", 6000);
			datos.G.profesional				= new record_("( Vacío )", "....", 6000);
			datos.G.experto						= new record_("( Vacío )", "....", 6000);
			datos.G.virtuoso					= new record_("( Vacío )", "....", 6000);
			datos.G.eminencia					= new record_("( Vacío )", "....", 6000);
			datos.G.sobrehumano				= new record_("( Vacío )", "....", 6000);
			datos.G.dios							= new record_("( Vacío )", "....", 6000);

			// Points recordModoActual at the new object, because the entry it referred to has just
			// been replaced.
			ReorganizaActual();
		}

		void ReseteaPequeños(){					// pone todos los records de los tableros pequeños a 60:00 y con el nombre ( Vacío )

			datos.P.primerContacto		= new record_("( Vacío )", "....", 6000);
			datos.P.primerosPasos			= new record_("( Vacío )", "....", 6000);
			datos.P.principiante			= new record_("( Vacío )", "....", 6000);
			datos.P.estandar					= new record_("( Vacío )", "....", 6000);
			datos.P.intermedio				= new record_("( Vacío )", "....", 6000);
			datos.P.seLoQueHago				= new record_("( Vacío )", "....", 6000);
			datos.P.habil						= new record_("( Vacío )", "....", 6000);
			datos.P.empiezaLaFiesta		= new record_("( Vacío )", "....", 6000);
			datos.P.profesional				= new record_("( Vacío )", "....", 6000);
			datos.P.experto						= new record_("( Vacío )", "....", 6000);
			datos.P.virtuoso					= new record_("( Vacío )", "....", 6000);
			datos.P.eminencia					= new record_("( Vacío )", "....", 6000);
			datos.P.sobrehumano				= new record_("( Vacío )", "....", 6000);
			datos.P.dios							= new record_("( Vacío )", "....", 6000);

			// Needed here as well, so that for modo 1 recordModoActual refers to one of the new
			// small-board entries.
			ReorganizaActual();
		}


		void Visualiza(){

			int valor;
			int miles;
			int centenas;
			int decenas;
			int unidades;

			// The widgets are created on the first call only; later calls update and re-add the
			// same ones.
			if(uSegundo==null){
				uSegundo = new Digito(145, 20, false);
				dSegundo= new Digito(120, 20, false);
				puntos = new Digito(100, 20, false);
				puntos.Actualiza(-1);
				uMinuto = new Digito(80, 20, false);
				dMinuto = new Digito(55, 20, false);
			}

			// Splits the stored value into four decimal digits: 6000 gives 6,0,0,0, shown as
			// 60:00, and 1234 gives 1,2,3,4, shown as 12:34.
			valor = datos.recordModoActual.valor;

			miles=0;
			centenas=0;
			decenas=0;
			unidades=0;

			miles = valor/1000;
			valor = valor - miles*1000;
			centenas = valor/100;
			valor = valor - centenas*100;
			decenas = valor/10;
			valor = valor - decenas*10;
			unidades = valor;

			dMinuto.Actualiza(miles);
			uMinuto.Actualiza(centenas);
			dSegundo.Actualiza(decenas);
			uSegundo.Actualiza(unidades);
			// Added again on every call because GeneraNuevaPartida clears the pane before calling
			// this; adding a component that is already in the pane just leaves it there.
			contentPane.add(uSegundo, null);
			contentPane.add(dSegundo, null);
			contentPane.add(puntos, null);
			contentPane.add(uMinuto, null);
			contentPane.add(dMinuto, null);

		}

		/**
		 * The mm:ss encoding keeps numeric order equal to time order, because the tens of seconds
		 * never exceed 5. A stored 130 (01:30) is beaten by a game at 59 (00:59); equal times do
		 * not count as a record.
		 */
		void CompruebaRecord (){
			if(datos.recordModoActual.valor > crono.DameValor()){
				LanzaIntroduceNombre();
			}
		}
	}




//----------------------------------------------------------------------------------------------------------------------------------
//Un mero objeto para guardar los datos del modo de juego actual
//----------------------------------------------------------------------------------------------------------------------------------

	class DatosDePartida implements Serializable{
		int minas;
		int modo;
		/**
		 * The constructor saves the level itself, so creating an instance is how the level is
		 * stored. The parameters are (modo, minas), but the stored array is {minas, modo}, which
		 * is the order CargarDatosDePartida reads back.
		 */
		public DatosDePartida(int mo, int mi){
			minas = mi;
			modo = mo;
			int configuracion[] = {mi, mo};
			// A write failure is only printed; if the file then can't be read, the next start
			// falls back to the defaults.
			try(FileOutputStream fs=new FileOutputStream("./dat/datos.dat")){
				ObjectOutputStream eo=new ObjectOutputStream(fs);
				eo.writeObject(configuracion);
			}catch(IOException e){
				System.out.println("Problemas guardando el archivo de configuracion: " + e);
			}
		}
	}

//----------------------------------------------------------------------------------------------------------------------------------
// Carga automáticamente los datos de juego del archivo de datos
//----------------------------------------------------------------------------------------------------------------------------------

	public void CargarDatosDePartida(){
		// If the file is missing or unreadable, R stays null; the small Estándar level (4 mines,
		// modo 1) is then used and written back as a new file.
		int R[] = null;

		try(FileInputStream fe = new FileInputStream ("./dat/datos.dat")){
			ObjectInputStream lo = new ObjectInputStream (fe);
			R = (int[]) lo.readObject ();
		}
		catch(Exception e){
			System.out.println("problemas al cargar el archivo de datos: " + e);
		}
		if(R == null){
			minas=4;
			modo=1;
			new DatosDePartida(modo, minas);

		}else{
			// The values are taken as stored, without checking them against the counts
			// ReorganizaActual knows.
			minas=R[0];
			modo=R[1];
		}
	}

//----------------------------------------------------------------------------------------------------------------------------------
// carga automáticamente los datos del archivo de records
//----------------------------------------------------------------------------------------------------------------------------------

	public void CargarRecords(){
		// Any read failure leaves R null, which sets records.datos to null; Construye responds to
		// that by calling Regenera. A successful read also restores recordModoActual as it was
		// saved.
		Records.Datos R = null;

		try(FileInputStream fe = new FileInputStream ("./dat/records.dat")){
			ObjectInputStream lo = new ObjectInputStream (fe);
			R = (Records.Datos) lo.readObject ();
		}
		catch(Exception e){
			System.out.println("Problemas al cargar los records: " + e);
		}
		records.datos = R;
	}

//----------------------------------------------------------------------------------------------------------------------------------
//Generación de contenido y eventos de la ventana
//----------------------------------------------------------------------------------------------------------------------------------

	private void Construye() throws Exception {

		this.setIconImage(Toolkit.getDefaultToolkit().getImage("./ico/bm3d.gif"));

		CargarDatosDePartida();		// desde el archivo de datos o, si no... se crean los predeterminados
//<oyente menus>
		barraMenu = new JMenuBar();
		// One listener serves every menu item and tells them apart by comparing the event source
		// with the item fields.
		OyenteMenus oyenteMenus= new OyenteMenus();
			ayuda = new JMenu("Ayuda");
			ayuda.setBackground( new Color( 158, 189, 246 )   );
			acercaDe = new JMenuItem("Acerca de...");
			acercaDe.setBackground( new Color( 158, 189, 246 )   );
			ayuda.add(acercaDe);
			acercaDe.addActionListener(oyenteMenus);
			Ayuda = new JMenuItem("Ayuda");
			Ayuda.setBackground( new Color( 158, 189, 246 )   );
			ayuda.add(Ayuda);
			Ayuda.addActionListener(oyenteMenus);

			juegoG =new JMenu("Tableros Grandes");
			juegoG.setBackground( new Color( 158, 189, 246 )   );
				primerContactoG = new JMenuItem("Primer contacto");
				primerContactoG.setBackground( new Color( 158, 189, 246 )   );
				juegoG.add(primerContactoG);
				primerosPasosG = new JMenuItem("Primeros pasos");
				primerosPasosG.setBackground( new Color( 158, 189, 246 )   );
				juegoG.add(primerosPasosG);
				principianteG=new JMenuItem("Principiante");
				principianteG.setBackground( new Color( 158, 189, 246 )   );
				juegoG.add(principianteG);
				estandarG=new JMenuItem("Estándar");
				estandarG.setBackground( new Color( 158, 189, 246 )   );
				juegoG.add(estandarG);
				intermedioG=new JMenuItem("Intermedio");
				intermedioG.setBackground( new Color( 158, 189, 246 )   );
				juegoG.add(intermedioG);
				seLoQueHagoG=new JMenuItem("Sé lo que hago ");
				seLoQueHagoG.setBackground( new Color( 158, 189, 246 )   );
				juegoG.add(seLoQueHagoG);
				habilG=new JMenuItem("Hábil");
				habilG.setBackground( new Color( 158, 189, 246 )   );
				juegoG.add(habilG);
				empiezaLaFiestaG=new JMenuItem("Empieza la fiesta");
				empiezaLaFiestaG.setBackground( new Color( 158, 189, 246 )   );
				juegoG.add(empiezaLaFiestaG);
				profesionalG=new JMenuItem("Profesional");
				profesionalG.setBackground( new Color( 158, 189, 246 )   );
				juegoG.add(profesionalG);
				expertoG=new JMenuItem("Experto");
				expertoG.setBackground( new Color( 158, 189, 246 )   );
				juegoG.add(expertoG);
				virtuosoG=new JMenuItem("Virtuoso");
				virtuosoG.setBackground( new Color( 158, 189, 246 )   );
				juegoG.add(virtuosoG);
				eminenciaG=new JMenuItem("Eminencia");
				eminenciaG.setBackground( new Color( 158, 189, 246 )   );
				juegoG.add(eminenciaG);
				sobrehumanoG=new JMenuItem("Sobrehumano");
				sobrehumanoG.setBackground( new Color( 158, 189, 246 )   );
				juegoG.add(sobrehumanoG);
				diosG=new JMenuItem("Dios");
				diosG.setBackground( new Color( 158, 189, 246 )   );
				juegoG.add(diosG);
				recordsG=new JMenuItem("Maximas puntuaciones");
				recordsG.setBackground( new Color( 138, 169, 226 )   );
				juegoG.add(recordsG);

			juegoP =new JMenu("Tableros Pequeños");
			juegoP.setBackground( new Color( 158, 189, 246 )   );
				primerContactoP = new JMenuItem("Primer contacto");
				primerContactoP.setBackground( new Color( 158, 189, 246 )   );
				juegoP.add(primerContactoP);
				primerosPasosP = new JMenuItem("Primeros pasos");
				primerosPasosP.setBackground( new Color( 158, 189, 246 )   );
				juegoP.add(primerosPasosP);
				principianteP=new JMenuItem("Principiante");
				principianteP.setBackground( new Color( 158, 189, 246 )   );
				juegoP.add(principianteP);
				estandarP=new JMenuItem("Estándar");
				estandarP.setBackground( new Color( 158, 189, 246 )   );
				juegoP.add(estandarP);
				intermedioP=new JMenuItem("Intermedio");
				intermedioP.setBackground( new Color( 158, 189, 246 )   );
				juegoP.add(intermedioP);
				seLoQueHagoP=new JMenuItem("Sé lo que hago ");
				seLoQueHagoP.setBackground( new Color( 158, 189, 246 )   );
				juegoP.add(seLoQueHagoP);
				habilP=new JMenuItem("Hábil");
				habilP.setBackground( new Color( 158, 189, 246 )   );
				juegoP.add(habilP);
				empiezaLaFiestaP=new JMenuItem("Empieza la fiesta");
				empiezaLaFiestaP.setBackground( new Color( 158, 189, 246 )   );
				juegoP.add(empiezaLaFiestaP);
				profesionalP=new JMenuItem("Profesional");
				profesionalP.setBackground( new Color( 158, 189, 246 )   );
				juegoP.add(profesionalP);
				expertoP=new JMenuItem("Experto");
				expertoP.setBackground( new Color( 158, 189, 246 )   );
				juegoP.add(expertoP);
				virtuosoP=new JMenuItem("Virtuoso");
				virtuosoP.setBackground( new Color( 158, 189, 246 )   );
				juegoP.add(virtuosoP);
				eminenciaP=new JMenuItem("Eminencia");
				eminenciaP.setBackground( new Color( 158, 189, 246 )   );
				juegoP.add(eminenciaP);
				sobrehumanoP=new JMenuItem("Sobrehumano");
				sobrehumanoP.setBackground( new Color( 158, 189, 246 )   );
				juegoP.add(sobrehumanoP);
				diosP=new JMenuItem("Dios");
				diosP.setBackground( new Color( 158, 189, 246 )   );
				juegoP.add(diosP);
				recordsP=new JMenuItem("Maximas puntuaciones");
				recordsP.setBackground( new Color( 138, 169, 226 )   );
				juegoP.add(recordsP);

			// Every level item and both records items go to the same listener.
			primerContactoG.addActionListener(oyenteMenus);
			primerosPasosG.addActionListener(oyenteMenus);
			principianteG.addActionListener(oyenteMenus);
			estandarG.addActionListener(oyenteMenus);
			intermedioG.addActionListener(oyenteMenus);
			seLoQueHagoG.addActionListener(oyenteMenus);
			habilG.addActionListener(oyenteMenus);
			empiezaLaFiestaG.addActionListener(oyenteMenus);
			profesionalG.addActionListener(oyenteMenus);
			expertoG.addActionListener(oyenteMenus);
			virtuosoG.addActionListener(oyenteMenus);
			eminenciaG.addActionListener(oyenteMenus);
			sobrehumanoG.addActionListener(oyenteMenus);
			diosG.addActionListener(oyenteMenus);
			recordsG.addActionListener(oyenteMenus);

			primerContactoP.addActionListener(oyenteMenus);
			primerosPasosP.addActionListener(oyenteMenus);
			principianteP.addActionListener(oyenteMenus);
			estandarP.addActionListener(oyenteMenus);
			intermedioP.addActionListener(oyenteMenus);
			seLoQueHagoP.addActionListener(oyenteMenus);
			habilP.addActionListener(oyenteMenus);
			empiezaLaFiestaP.addActionListener(oyenteMenus);
			profesionalP.addActionListener(oyenteMenus);
			expertoP.addActionListener(oyenteMenus);
			virtuosoP.addActionListener(oyenteMenus);
			eminenciaP.addActionListener(oyenteMenus);
			sobrehumanoP.addActionListener(oyenteMenus);
			diosP.addActionListener(oyenteMenus);
			recordsP.addActionListener(oyenteMenus);

			barraMenu.add(juegoP);
			barraMenu.add(juegoG);
			barraMenu.add(ayuda);
			barraMenu.setBackground( new Color( 158, 189, 246 )    );
		barraMenu.setBorderPainted(false);
		this.setJMenuBar(barraMenu);

//</oyente menus>

		contentPane = (JPanel) this.getContentPane();
		titledBorder1 = new TitledBorder("");
		contentPane.setLayout(null);

		// Records must exist and be loaded before GeneraNuevaPartida, whose Visualiza call reads
		// records.datos.recordModoActual.
		records = new Records();
		CargarRecords();

		// A null datos means the file could not be read. Regenera writes a fresh file, and the
		// second load reads it back, so datos again comes from the file.
		if(records.datos==null){
			records.Regenera();
			CargarRecords();
		}


		// The first game uses the modo and minas loaded by CargarDatosDePartida, together with the
		// recordModoActual held in the records file.
		GeneraNuevaPartida();
		// finDePartida is false at this point, so this constructor stores nothing, and the window
		// is not made visible here.
		new VentanaIntroduceTuNombre(this, crono.DameValor(), crono.DameHora());
		contentPane.setBackground(new Color(128, 159, 216));
		this.getContentPane().setBackground(new Color(128, 159, 216));
		// Fixed 447 by 686 window, which holds the three boards stacked 185 px apart below the top
		// row; main accepts only screens taller than 750 px.
		this.setSize(new Dimension(447, 686));
		this.setTitle("Buscaminas-3D");
		this.setResizable(false);
	}

//----------------------------------------------------------------------------------------------------------------------------------
//para gestionar con más detalle los eventos de la ventana / los demás
//----------------------------------------------------------------------------------------------------------------------------------

	protected void processWindowEvent(WindowEvent e) {
		// The superclass call runs first so that registered window listeners still receive the
		// event; closing the window then ends the JVM.
		super.processWindowEvent(e);
		if(e.getID() == WindowEvent.WINDOW_CLOSING) {
			System.exit(0);
		}
	}


	class OyenteMenus implements ActionListener{			//Un solo oyente a toda la botonera (botonera escueta)

		public void actionPerformed(ActionEvent evento){
			// The cast holds because this listener is registered only on JMenuItems.
			JMenuItem opcion = (JMenuItem)evento.getSource();

			if (opcion == acercaDe){
				SingletonVentanaCreditos.dameReferencia();
			}
			if( opcion == Ayuda){
					try{
						// Starts an external help viewer; if it can't be started, the failure is
						// only printed.
						Runtime rt = Runtime.getRuntime();
						rt.exec("winhlp32 Buscaminas-3D.hlp");  // ejecuta el archivo de ayuda (aunque esto sólo en windows claro)
					}
					catch(Exception e){
						System.out.println("no se ha podido abrir el archivo de ayuda: " + e);
					}
			}

			// Each level item sets recordModoActual before GeneraNuevaPartida so the new game
			// shows that level's best time. The mine counts here must match ReorganizaActual,
			// which maps a loaded minas value back to the same entry.
			if (opcion == primerContactoP){
				records.datos.recordModoActual = records.datos.P.primerContacto;
				minas=1;
				modo=1;
				GeneraNuevaPartida();
			}

			if(opcion == primerosPasosP){
				records.datos.recordModoActual = records.datos.P.primerosPasos;
				minas=2;
				modo=1;
				GeneraNuevaPartida();
			}

			if(opcion == principianteP){
				records.datos.recordModoActual = records.datos.P.principiante;
				minas=3;
				modo=1;
				GeneraNuevaPartida();
			}

			if(opcion == estandarP){
				records.datos.recordModoActual = records.datos.P.estandar;
				minas=4;
				modo=1;
				GeneraNuevaPartida();
			}

			if(opcion== intermedioP){
				records.datos.recordModoActual = records.datos.P.intermedio;
				minas=5;
				modo=1;
				GeneraNuevaPartida();
			}

			if(opcion == seLoQueHagoP){
				records.datos.recordModoActual = records.datos.P.seLoQueHago;
				minas=6;
				modo=1;
				GeneraNuevaPartida();
			}

			if( opcion ==  habilP){
				records.datos.recordModoActual = records.datos.P.habil;
				minas=7;
				modo=1;
				GeneraNuevaPartida();
			}

			if(opcion == empiezaLaFiestaP){
				records.datos.recordModoActual = records.datos.P.empiezaLaFiesta;
				minas=8;
				modo=1;
				GeneraNuevaPartida();
			}

			if(opcion ==	profesionalP	){
				records.datos.recordModoActual = records.datos.P.profesional;
				minas=9;
				modo=1;
				GeneraNuevaPartida();
			}

			if( opcion ==	expertoP	){
				records.datos.recordModoActual = records.datos.P.experto;
				minas=10;
				modo=1;
				GeneraNuevaPartida();
			}

			if(opcion == virtuosoP ){
				records.datos.recordModoActual = records.datos.P.virtuoso;
				minas=11;
				modo=1;
				GeneraNuevaPartida();
			}

			if(opcion   == 	eminenciaP	){
				records.datos.recordModoActual = records.datos.P.eminencia;
				minas=12;
				modo=1;
				GeneraNuevaPartida();
			}

			if(opcion == sobrehumanoP){
				records.datos.recordModoActual = records.datos.P.sobrehumano;
				minas=13;
				modo=1;
				GeneraNuevaPartida();
			}

			if( opcion == diosP){
				minas=15;
				records.datos.recordModoActual = records.datos.P.dios;
				modo=1;
				GeneraNuevaPartida();
			}

			// The records items only show a window; the level stays as it was.
			if(opcion == recordsP){
				records.LanzaVentana(true);
			}

			// Large levels use modo 2 with mine counts 2 and 6, then 12 to 52 in steps of 4, and
			// 60 for Dios.
			if( opcion == primerContactoG){
				records.datos.recordModoActual = records.datos.G.primerContacto;
				minas=2;
				modo=2;
				GeneraNuevaPartida();
			}

			if(opcion == primerosPasosG){
				records.datos.recordModoActual = records.datos.G.primerosPasos;
				minas=6;
				modo=2;
				GeneraNuevaPartida();
			}

			if(opcion == principianteG){
				records.datos.recordModoActual = records.datos.G.principiante;
				minas=12;
				modo=2;
				GeneraNuevaPartida();
			}

			if(opcion == estandarG){
				records.datos.recordModoActual = records.datos.G.estandar;
				minas=16;
				modo=2;
				GeneraNuevaPartida();
			}

			if(opcion== intermedioG){
				records.datos.recordModoActual = records.datos.G.intermedio;
				minas=20;
				modo=2;
				GeneraNuevaPartida();
			}

			if(opcion== seLoQueHagoG){
				records.datos.recordModoActual = records.datos.G.seLoQueHago;
				minas=24;
				modo=2;
				GeneraNuevaPartida();
			}

			if( opcion == habilG){
				records.datos.recordModoActual = records.datos.G.habil;
				minas=28;
				modo=2;
				GeneraNuevaPartida();
			}

			if(opcion == empiezaLaFiestaG){
				records.datos.recordModoActual = records.datos.G.empiezaLaFiesta;
				minas=32;
				modo=2;
				GeneraNuevaPartida();
			}

			if(opcion ==	profesionalG){
				records.datos.recordModoActual = records.datos.G.profesional;
				minas=36;
				modo=2;
				GeneraNuevaPartida();
			}

			if( opcion == expertoG){
				records.datos.recordModoActual = records.datos.G.experto;
				minas=40;
				modo=2;
				GeneraNuevaPartida();
			}

			if(opcion == virtuosoG){
				records.datos.recordModoActual = records.datos.G.virtuoso;
				minas=44;
				modo=2;
				GeneraNuevaPartida();
			}

			if(opcion == eminenciaG	){
				records.datos.recordModoActual = records.datos.G.eminencia;
				minas=48;
				modo=2;
				GeneraNuevaPartida();
			}

			if(opcion == sobrehumanoG){
				records.datos.recordModoActual = records.datos.G.sobrehumano;
				minas=52;
				modo=2;
				GeneraNuevaPartida();
			}

			if( opcion == diosG){
				records.datos.recordModoActual = records.datos.G.dios;
				minas=60;
				modo=2;
				GeneraNuevaPartida();
			}

			if(opcion == recordsG){
				records.LanzaVentana(false);
			}

			// Runs after every menu choice, including the help and records items, so both files
			// are rewritten with the current level and records each time.
			new DatosDePartida(modo, minas); // el objeto guarda solo
			records.GuardaRecords();
			}
		}

//----------------------------------------------------------------------------------------------------------------------------------
//Clase para el cronometro
//----------------------------------------------------------------------------------------------------------------------------------

	class Cronometro implements Runnable{
		boolean encendido = false;
		/**
		 * Created by Empieza and interrupted by Parate.
		 */
		private Thread cronometro; 					// hilo donde corre el cronometro
		/**
		 * The four decimal digits of the elapsed time, as mm:ss, which DameValor and DameHora
		 * read.
		 */
		int unidadesDeSegundo = 0;
		int decenasDeSegundo = 0;
		int unidadesDeMinuto = 0;
		int decenasDeMinuto = 0;
		/**
		 * The clock digits sit at x 290 to 380 on the top row, while the record digits drawn by
		 * Records.Visualiza use x 55 to 145.
		 */
		Digito uSegundo= new Digito(380, 20, true);
		Digito dSegundo= new Digito(355, 20, true);
		Digito uMinuto;
		Digito dMinuto;
		Digito puntos = new Digito(335, 20, true);

		public Cronometro(){
			puntos.Actualiza(-1);
			uMinuto= new Digito(315, 20, true);
			dMinuto = new Digito(290, 20, true);

			// Added in the constructor, so a new Cronometro has to be created after
			// GeneraNuevaPartida clears the pane, as it is.
			contentPane.add(uSegundo, null);
			contentPane.add(dSegundo, null);
			contentPane.add(puntos, null);
			contentPane.add(uMinuto, null);
			contentPane.add(dMinuto, null);
		}

		/**
		 * Each call starts a new thread on this object; run keeps counting until Parate interrupts
		 * it.
		 */
		public void Empieza(){
			cronometro= new Thread(this);
			cronometro.start();
		}


		public void run() {
			try {
				// The thread is testing whether it is alive itself, so the loop ends only through
				// the InterruptedException that Parate causes, thrown during the sleep or at the
				// first sleep after the interrupt.
				while(cronometro.isAlive()){
					unidadesDeSegundo++;

					// Carries ripple upward. At 00:59 the next tick gives units 0 and tens 6, then
					// resets the tens to 0 and adds a minute, showing 01:00.
					if(unidadesDeSegundo>9){
						unidadesDeSegundo = 0;
						decenasDeSegundo++;
						dSegundo.Actualiza(decenasDeSegundo);
					}
					uSegundo.Actualiza(unidadesDeSegundo);
					if(decenasDeSegundo>5){
						decenasDeSegundo = 0;
						unidadesDeMinuto++;
						dSegundo.Actualiza(decenasDeSegundo);
						uMinuto.Actualiza(unidadesDeMinuto);
					}
					if(unidadesDeMinuto>9){
						unidadesDeMinuto = 0;
						decenasDeMinuto++;
						uMinuto.Actualiza(unidadesDeMinuto);
						dMinuto.Actualiza(decenasDeMinuto);

					}
					// At 60:00 the clock interrupts itself; the sleep below then throws and run
					// ends, so 6000 is the largest value DameValor returns.
					if(decenasDeMinuto>5){
						Parate();
					}
					Thread.sleep(1000);

				}
			}catch (InterruptedException e) {}
		}


		public int DameValor(){
			// Packs mm:ss into one int, so 12:34 gives 1234; CompruebaRecord and Records.Visualiza
			// depend on this layout.
			return (decenasDeMinuto*1000 + unidadesDeMinuto*100 + decenasDeSegundo*10 + unidadesDeSegundo);
		}

		public String DameHora(){
			// Always two digits on each side, so 1 minute 5 seconds gives 01:05.
			return (decenasDeMinuto + "" +unidadesDeMinuto + ":" +  decenasDeSegundo + "" + unidadesDeSegundo);
		}

		public void Parate(){
			// run stops when its sleep throws; a tick that is already under way still finishes.
			cronometro.interrupt();
		}
	}

//----------------------------------------------------------------------------------------------------------------------------------
//Para pedir el nombre al conseguir un record
//----------------------------------------------------------------------------------------------------------------------------------

	static class VentanaIntroduceTuNombre extends JFrame {

		private JPanel   contentPane;
		private JLabel   titulo;
		JButton  Aceptar;
		JLabel explicacion;
		JTextField txt1;
		private TitledBorder titledBorder1;

		int valorCrono;
		String horaCrono;
		/**
		 * Captured at construction, so a later level change in the main window does not change
		 * where the name is stored.
		 */
		record_ recordModoActual;

		/**
		 * This is a static nested class, so the main window is passed in explicitly.
		 */
		private final Vista vista;

		public VentanaIntroduceTuNombre(Vista vista, int valor, String hora) {
			this.vista = vista;
			titulo = new JLabel();
			Aceptar = new JButton();
			explicacion = new JLabel();
			txt1 = new JTextField();

			valorCrono =  valor;
			horaCrono = hora;
			recordModoActual = vista.records.datos.recordModoActual;

			// After a win the new time is stored at once with a default name and saved, so the
			// record is kept even if the name is never confirmed; Aceptar or Enter later replaces
			// the name.
			if(vista.finDePartida){
				recordModoActual.valor = valorCrono;
				recordModoActual.tiempo = horaCrono;
				recordModoActual.persona = "Desconocido";
				vista.records.GuardaRecords();
			}
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			try  {
				Construye();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}



	private void Construye() throws Exception {

		this.setIconImage(Toolkit.getDefaultToolkit().getImage("./ico/bm3d.gif"));
		contentPane = (JPanel) this.getContentPane();
		titledBorder1 = new TitledBorder("");

		titulo.setIcon(new ImageIcon("./dat/tiempos.dat"));
		titulo.setBounds(new Rectangle(8, 10, 332, 50));

		contentPane.setLayout(null);
		contentPane.setBackground(new Color(128, 159, 216));
		contentPane.setBorder(BorderFactory.createEtchedBorder());
		this.getContentPane().setBackground(new Color(128, 159, 216));
		this.setResizable(false);
		this.setSize(new Dimension(350, 150));
		this.setTitle("Nuevo Record!!");
		Aceptar.setBounds(new Rectangle(220, 80, 93, 25));
		Aceptar.setBorder(BorderFactory.createEtchedBorder());
		Aceptar.setText("Aceptar");
		// The button and the Enter key lead to the same update: time, name, save, redraw, hide.
		Aceptar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Aceptar_actionPerformed(e);
			}
		});
		Aceptar.setBackground(new Color(128, 159, 216));
		explicacion.setFont(new Font("Dialog", Font.BOLD, 12));
		explicacion.setText("Introduce tu nombre");
		explicacion.setBounds(new Rectangle(10, 60, 142, 15));
		txt1.setBounds(new Rectangle(10, 80, 200, 25));
		txt1.setBackground(new Color(128, 159, 216));
		txt1.setEditable(true);
		txt1.setBorder(BorderFactory.createEtchedBorder());
		txt1.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				txt1_keyReleased(e);
			}
		});
		contentPane.add(titulo, null);
		contentPane.add(txt1, null);
		contentPane.add(explicacion, null);
		contentPane.add(Aceptar, null);
	}





	void txt1_keyReleased(KeyEvent e) {
		// Enter does the same as the Aceptar button.
		if(e.getKeyCode()==KeyEvent.VK_ENTER){
			recordModoActual.valor = valorCrono;
			// An empty field stores the default name Desconocido.
			if(txt1.getText().length()==0){
				recordModoActual.persona = "Desconocido";
			}else{
				recordModoActual.persona = txt1.getText();
			}
			recordModoActual.tiempo = horaCrono;
			// Saved before Visualiza redraws, so the best time shown and the file agree.
			vista.records.GuardaRecords();
			vista.records.Visualiza();
			this.hide();
		}
	}



	/**
	 * Same steps as the Enter handler in txt1_keyReleased.
	 */
	void Aceptar_actionPerformed(ActionEvent e) {
		recordModoActual.valor = valorCrono;
		if(txt1.getText().length()==0){
			recordModoActual.persona = "Desconocido";
		}else{
			recordModoActual.persona = txt1.getText();
		}
		recordModoActual.tiempo = horaCrono;
		vista.records.GuardaRecords();
		vista.records.Visualiza();
		this.hide();
	}
}


	//----------------------------------------------------------------------------------------------------------------------------------
	// MAIN
	//----------------------------------------------------------------------------------------------------------------------------------

	public static void main(String[] args) {
		// The 686 px window needs a screen taller than 750 px; smaller screens get VentanaError
		// instead.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		if(screenSize.height>750){
			Vista vista = new Vista();
			vista.validate();
			Dimension vistaSize = vista.getSize();
			if (vistaSize.height > screenSize.height) {
				vistaSize.height = screenSize.height;
			}
			if (vistaSize.width > screenSize.width) {
				vistaSize.width = screenSize.width;
			}
			// Centred on the screen, then raised 30 px.
			vista.setLocation((screenSize.width - vistaSize.width) / 2, (screenSize.height - vistaSize.height) / 2 - 30);
			vista.setVisible(true);
		}else{
			new VentanaError();
		}
	}
}
