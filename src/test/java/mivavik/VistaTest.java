/*
 * Swing tests that play the minesweeper window, its records and its dialogs through synthetic
 * mouse and key events. The static helpers scan v.botones board by board, row by row, column by
 * column. They pick cells by state and value, so the tests work without knowing where the mines
 * fell. The cases share the dat files and the singleton windows, which is why datLimpio disposes
 * every window and deletes both files before each one. Several counts rely on the default game
 * checked first: 3 boards of 6×7 with 4 mines.
 */
package mivavik;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives a real Vista through the handlers its buttons and menus are joined to. Needs a display
 * (xvfb-run) and starts each case from a dat/ without datos.dat and records.dat.
 */
class VistaTest {

	@BeforeEach
	void datLimpio() {
		// Disposing hides the singleton frames too, so Visible finds only windows the current case
		// opened again.
		for (Window w : Window.getWindows()) w.dispose();
		new File("dat/datos.dat").delete();
		new File("dat/records.dat").delete();
	}

	// La pulsación del botón izquierdo, que pone en marcha el reloj.
	static void Presiona(BotonCelda b) {
		// Only the press is sent, so a cell can start the clock without being uncovered, as the
		// clock test does.
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK, 1, 1, 1, false, MouseEvent.BUTTON1));
	}

	// Un clic izquierdo: la pulsación y después la acción del botón.
	static void Pulsa(BotonCelda b) {
		Presiona(b);
		b.doClick(0);
	}

	static void Derecho(BotonCelda b) {
		// A right-button click toggles a flag: state 0 goes to 2 and back.
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON3_MASK, 1, 1, 1, false, MouseEvent.BUTTON3));
	}

	// La primera celda tapada con ese valor (-1 mina, 0 sin minas alrededor) o, con null, sin mina.
	static BotonCelda Busca(Vista v, Integer valor) {
		// Only covered cells (state 0) match, so calling this again after cells open moves on to
		// later ones. It returns null when none is left.
		for (BotonCelda[][] tablero : v.botones)
			for (BotonCelda[] fila : tablero)
				for (BotonCelda b : fila)
					if (b.celda.Estado() == 0 && (valor == null ? b.celda.Valor() != -1 : b.celda.Valor() == valor)) return b;
		return null;
	}

	static void DestapaTodo(Vista v) {
		// One click may open many cells, so the search runs again after every click. Flagged cells
		// have state 2 and are never picked, and the loop also stops when the game ends.
		for (BotonCelda b = Busca(v, null); b != null && !v.finDePartida; b = Busca(v, null)) Pulsa(b);
	}

	static int Minas(Vista v) {
		int minas = 0;
		for (BotonCelda[][] tablero : v.botones)
			for (BotonCelda[] fila : tablero)
				for (BotonCelda b : fila)
					if (b.celda.Valor() == -1) minas++;
		return minas;
	}

	/**
	 * Returns the first visible window of that class in the order Window.getWindows lists them, or
	 * null when there is none.
	 */
	static <T extends Window> T Visible(Class<T> clase) {
		for (Window w : Window.getWindows())
			if (clase.isInstance(w) && w.isVisible()) return clase.cast(w);
		return null;
	}

	static String Imagen(BotonCelda b) {
		// The icon's description carries the image path, so tests check its file name ending.
		return ((ImageIcon) b.getIcon()).getDescription();
	}

	@Test
	void arrancaYEscribeLosValoresPorDefecto() {
		Vista.main(new String[0]);
		Vista v = Visible(Vista.class);
		assertEquals("Buscaminas-3D", v.getTitle());
		assertEquals(new Dimension(447, 686), v.getSize());
		assertEquals("Tableros Pequeños", v.barraMenu.getMenu(0).getText());
		// 3 × 6 × 7 = 126 buttons.
		assertEquals(3 * 6 * 7, v.botones.length * v.botones[0].length * v.botones[0][0].length);
		assertEquals(4, Minas(v));
		assertTrue(new File("dat/datos.dat").exists());
		assertTrue(new File("dat/records.dat").exists());
		assertSame(v.records.datos.P.estandar, v.records.datos.recordModoActual);
		assertEquals("( Vacío )", v.records.datos.G.dios.persona);
		v.dispose();
	}

	@Test
	void pantallaPequeñaMuestraElError() throws Exception {
		// The constructor blocks while the message is open, so it runs on its own thread. The loop
		// polls up to 100 × 50 ms = 5 s for the dialog, and after it is disposed the thread must
		// end within 5 s.
		Thread aviso = new Thread(VentanaError::new);
		aviso.start();
		JDialog dialogo = null;
		for (int i = 0; i < 100 && dialogo == null; i++) {
			Thread.sleep(50);
			dialogo = Visible(JDialog.class);
		}
		assertEquals("Buscaminas-3D", dialogo.getTitle());
		JOptionPane mensaje = (JOptionPane) dialogo.getContentPane().getComponent(0);
		assertEquals(JOptionPane.ERROR_MESSAGE, mensaje.getMessageType());
		assertTrue(mensaje.getMessage().toString().contains("750"));
		dialogo.dispose();
		aviso.join(5000);
		assertFalse(aviso.isAlive());
	}

	@Test
	void destapaCeroAbreFilaYColumnaDeSuTablero() {
		Vista v = new Vista();
		BotonCelda b = Busca(v, 0);
		Pulsa(b);
		assertEquals(1, b.celda.Estado());
		assertSame(b.destapado, b.getIcon());
		// Each check picks the neighbour before the cell, or row or column 1 when the cell sits at
		// 0. otros is the same position on another board, which must stay covered.
		assertEquals(1, v.botones[b.tab][b.alt > 0 ? b.alt - 1 : 1][b.anc].celda.Estado());
		assertEquals(1, v.botones[b.tab][b.alt][b.anc > 0 ? b.anc - 1 : 1].celda.Estado());
		int otros = b.tab == 0 ? 1 : 0;
		assertEquals(0, v.botones[otros][b.alt][b.anc].celda.Estado());
		assertTrue(v.controlador.Aciertos() > 1);
	}

	@Test
	void minaTerminaLaPartida() throws Exception {
		Vista v = new Vista();
		BotonCelda mina = Busca(v, -1);
		Pulsa(mina);
		assertSame(v.cara.mal, v.cara.getIcon());
		assertTrue(v.finDePartida);
		// An exploded mine takes state -50 and image -2.gif. After that, left and right clicks on
		// other cells change nothing, and the clock value stays the same across 1.2 s.
		assertEquals(-50, mina.celda.Estado());
		assertTrue(Imagen(mina).endsWith("/-2.gif"));
		BotonCelda otra = Busca(v, null);
		Pulsa(otra);
		Derecho(otra);
		assertEquals(0, otra.celda.Estado());
		int tiempo = v.crono.DameValor();
		Thread.sleep(1200);
		assertEquals(tiempo, v.crono.DameValor());
	}

	@Test
	void banderaSePoneYSeQuita() {
		Vista v = new Vista();
		BotonCelda b = Busca(v, null);
		Derecho(b);
		assertEquals(2, b.celda.Estado());
		// A flagged cell ignores a left click and adds no hit; removing the flag brings back the
		// covered image.
		assertTrue(Imagen(b).endsWith("/-1.gif"));
		Pulsa(b);
		assertEquals(2, b.celda.Estado());
		assertTrue(Imagen(b).endsWith("/-1.gif"));
		assertEquals(0, v.controlador.Aciertos());
		Derecho(b);
		assertEquals(0, b.celda.Estado());
		assertTrue(Imagen(b).endsWith("/celda1.gif"));
	}

	@Test
	void punteroMarcaLaCeldaEnLosTablerosVecinos() {
		Vista v = new Vista();
		BotonCelda b = v.botones[0][2][3];
		// Entering board 0 at (2,3) highlights the same position on board 1 only. Board 2 and the
		// next column keep their normal icon, and leaving restores both.
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
		assertSame(b.encima, b.getIcon());
		assertSame(v.botones[1][2][3].encima, v.botones[1][2][3].getIcon());
		assertSame(v.botones[2][2][3].normal, v.botones[2][2][3].getIcon());
		assertSame(v.botones[0][2][4].normal, v.botones[0][2][4].getIcon());
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
		assertSame(b.normal, b.getIcon());
		assertSame(v.botones[1][2][3].normal, v.botones[1][2][3].getIcon());
	}

	@Test
	void relojEmpiezaAlPulsarYSeParaEn60() throws Exception {
		Throwable[] fallo = new Throwable[1];
		// The handler records any exception thrown by the clock thread, so a crash after it stops
		// makes the test fail.
		Thread.setDefaultUncaughtExceptionHandler((hilo, e) -> fallo[0] = e);
		Vista v = new Vista();
		assertFalse(v.crono.encendido);
		// Setting the clock to 59:58 lets it reach 60:00 within the 50 × 100 ms wait. The extra
		// 1.2 s shows the value stays at 6000.
		v.crono.decenasDeMinuto = 5;
		v.crono.unidadesDeMinuto = 9;
		v.crono.decenasDeSegundo = 5;
		v.crono.unidadesDeSegundo = 8;
		Presiona(v.botones[0][0][0]);
		assertTrue(v.crono.encendido);
		for (int i = 0; i < 50 && !v.crono.DameHora().equals("60:00"); i++) Thread.sleep(100);
		assertEquals("60:00", v.crono.DameHora());
		Thread.sleep(1200);
		assertEquals(6000, v.crono.DameValor());
		assertNull(fallo[0]);  // el hilo del reloj acaba sin error
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	@Test
	void caraEmpiezaOtraPartida() {
		Vista v = new Vista();
		BotonCelda mina = Busca(v, -1);
		Pulsa(mina);
		// After a lost game, the face starts a new game: the mine's position is covered again and
		// there are 4 mines.
		v.cara.doClick(0);
		assertFalse(v.finDePartida);
		assertSame(v.cara.normal, v.cara.getIcon());
		assertEquals(0, v.botones[mina.tab][mina.alt][mina.anc].celda.Estado());
		assertEquals(4, Minas(v));
	}

	@Test
	void nivelDelMenuSeGuardaYVuelve() {
		Vista v = new Vista();
		// The large standard level gives 12×14 with 16 mines and small cell images. A second Vista
		// reads mode 2 and its record back from datos.dat.
		v.estandarG.doClick(0);
		assertEquals(12, v.botones[0].length);
		assertEquals(14, v.botones[0][0].length);
		assertEquals(16, Minas(v));
		assertEquals("celdaspequeñas", v.botones[0][0][0].directorio);
		Vista otra = new Vista();
		assertEquals(2, otra.modo);
		assertEquals(16, otra.minas);
		assertSame(otra.records.datos.G.estandar, otra.records.datos.recordModoActual);
	}

	@Test
	void ganarPideNombreYGuardaElRecord() {
		Vista v = new Vista();
		BotonCelda ultima = Busca(v, null);
		// Flagging one safe cell first keeps DestapaTodo from winning: the hits stop at 126 − 4
		// mines − 1 = 121. Unflagging and clicking that cell then wins.
		Derecho(ultima);
		DestapaTodo(v);
		assertFalse(v.finDePartida);
		assertEquals(3 * 6 * 7 - 4 - 1, v.controlador.Aciertos());
		Derecho(ultima);
		Pulsa(ultima);
		assertTrue(v.finDePartida);
		assertSame(v.cara.bien, v.cara.getIcon());
		Vista.VentanaIntroduceTuNombre nombre = Visible(Vista.VentanaIntroduceTuNombre.class);
		nombre.txt1.setText("Ana");
		nombre.Aceptar.doClick(0);
		assertFalse(nombre.isVisible());
		int tiempo = v.crono.DameValor();
		assertSame(v.records.dMinuto.n0, v.records.dMinuto.getIcon());  // antes 60:00
		record_ guardado = new Vista().records.datos.recordModoActual;
		assertEquals("Ana", guardado.persona);
		assertEquals(tiempo, guardado.valor);
		assertEquals(v.crono.DameHora(), guardado.tiempo);
		assertTrue(new File("dat/records.dat").length() < 5000);  // solo los records, sin la ventana
	}

	@Test
	void tiempoIgualNoEsRecordYNombreVacioEsDesconocido() {
		Vista v = new Vista();
		DestapaTodo(v);
		// The first win is saved with an empty name. Checking again with the same time shows no
		// dialog, so a tie is not a record, while a stored value one higher makes the dialog
		// appear.
		Visible(Vista.VentanaIntroduceTuNombre.class).Aceptar.doClick(0);
		v.records.CompruebaRecord();
		assertNull(Visible(Vista.VentanaIntroduceTuNombre.class));
		v.records.datos.recordModoActual.valor++;
		v.records.CompruebaRecord();
		Vista.VentanaIntroduceTuNombre nombre = Visible(Vista.VentanaIntroduceTuNombre.class);
		// Releasing Enter in the name field accepts it like the button. The empty name is saved as
		// "Desconocido".
		nombre.txt1.dispatchEvent(new KeyEvent(nombre.txt1, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		assertFalse(nombre.isVisible());
		assertEquals("Desconocido", new Vista().records.datos.recordModoActual.persona);
	}

	@Test
	void recordsRotosSeRegeneran() throws Exception {
		// Unreadable bytes make Vista fall back to empty records valued 6000 and write a
		// serialised Datos object over the file.
		try (FileOutputStream roto = new FileOutputStream("dat/records.dat")) {
			roto.write("roto".getBytes());
		}
		Vista v = new Vista();
		assertEquals(6000, v.records.datos.recordModoActual.valor);
		try (ObjectInputStream leido = new ObjectInputStream(new FileInputStream("dat/records.dat"))) {
			assertTrue(leido.readObject() instanceof Vista.Records.Datos);
		}
	}

	@Test
	void mejoresTiemposMuestraLaTablaYAceptarLaEsconde() {
		Vista v = new Vista();
		// The record is changed in memory before opening the table, so the window shows the
		// current data without it being saved first.
		v.records.datos.G.estandar.persona = "Gema";
		v.recordsG.doClick(0);
		SingletonVentanaRecords ventana = SingletonVentanaRecords.dameReferencia();
		assertTrue(ventana.isVisible());
		assertEquals("TABLEROS GRANDES", ventana.tableros.getText());
		assertEquals("  ....\tGema", ventana.txt4.getText());
		ventana.Aceptar.doClick(0);
		assertFalse(ventana.isVisible());
		v.recordsG.doClick(0);
		assertTrue(ventana.isVisible());
	}

	@Test
	void reiniciarVaciaSoloSuTablaYLaGuarda() {
		Vista v = new Vista();
		// Resetting from the small-board table clears only P.habil, back to "( Vacío )" and 6000.
		// The change is written to disk, and G.habil keeps its holder.
		v.records.datos.P.habil = new record_("Pablo", "00:09", 9);
		v.records.datos.G.habil = new record_("Gema", "00:09", 9);
		v.recordsP.doClick(0);
		SingletonVentanaRecords.dameReferencia().Resetear.doClick(0);
		assertFalse(SingletonVentanaRecords.dameReferencia().isVisible());
		Vista otra = new Vista();
		assertEquals("( Vacío )", otra.records.datos.P.habil.persona);
		assertEquals(6000, otra.records.datos.P.habil.valor);
		assertEquals("Gema", otra.records.datos.G.habil.persona);
	}

	@Test
	void reiniciarEnDiosSigueEnElRecordDeDios() {
		Vista v = new Vista();
		// For each size, the test picks the top level, opens its records and resets them. The
		// current record must still point at that table's dios entry, so the next win shows up in
		// txt14.
		for (JMenuItem[] nivel : new JMenuItem[][] {{v.diosP, v.recordsP}, {v.diosG, v.recordsG}}) {
			nivel[0].doClick(0);
			nivel[1].doClick(0);
			SingletonVentanaRecords.dameReferencia().Resetear.doClick(0);
			Vista.Records.RecordsPorModo tabla = v.modo == 1 ? v.records.datos.P : v.records.datos.G;
			assertSame(tabla.dios, v.records.datos.recordModoActual);
			DestapaTodo(v);
			Vista.VentanaIntroduceTuNombre nombre = Visible(Vista.VentanaIntroduceTuNombre.class);
			nombre.txt1.setText("Zeus");
			nombre.Aceptar.doClick(0);
			nivel[1].doClick(0);
			assertEquals("  " + v.crono.DameHora() + "\tZeus", SingletonVentanaRecords.dameReferencia().txt14.getText());
		}
	}

	@Test
	void acercaDeSeMuestraCadaVez() {
		Vista v = new Vista();
		// The about frame can be shown again after Aceptar hides it.
		v.acercaDe.doClick(0);
		SingletonVentanaCreditos creditos = Visible(SingletonVentanaCreditos.class);
		assertEquals("Acerca de...", creditos.getTitle());
		creditos.Aceptar.doClick(0);
		assertFalse(creditos.isVisible());
		v.acercaDe.doClick(0);
		assertTrue(creditos.isVisible());
		creditos.Aceptar.doClick(0);
	}
}
