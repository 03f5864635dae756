/*
 * Tests for the grid model, the cells and the controller's uncovering, mostly on 3 boards of 6
 * rows by 7 columns. Every test builds its own objects, so no state carries from one test to the
 * next. The console test redirects System.out into a buffer and puts the original stream back in a
 * finally block, even when an assertion fails.
 */
package mivavik;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ModeloTest {

	@Test
	void minasExactasYCadaNumeroCuentaSuBloque3x3x3() {
		// The loop bounds below fix the argument order as boards, rows, columns, mines.
		Modelo modelo = new Modelo(3, 6, 7, 40);
		int minas = 0;
		for (int t = 0; t < 3; t++)
			for (int a = 0; a < 6; a++)
				for (int c = 0; c < 7; c++) {
					// Mines hold -1 and are only counted. Every other cell must equal the number
					// of mines in its 3×3×3 block, clipped at the edges: at corner (0,0,0) only
					// 2×2×2 = 8 cells are checked.
					if (modelo.CeldaEnPosicion(t, a, c).Valor() == -1) { minas++; continue; }
					int cuenta = 0;
					for (int tt = Math.max(0, t - 1); tt <= Math.min(2, t + 1); tt++)
						for (int aa = Math.max(0, a - 1); aa <= Math.min(5, a + 1); aa++)
							for (int cc = Math.max(0, c - 1); cc <= Math.min(6, c + 1); cc++)
								if (modelo.CeldaEnPosicion(tt, aa, cc).Valor() == -1) cuenta++;
					assertEquals(cuenta, modelo.CeldaEnPosicion(t, a, c).Valor(), t + "," + a + "," + c);
				}
		assertEquals(40, minas);
	}

	@Test
	void celdaMinaNoSeDestapaYNoAceptaSegundaMina() {
		Celda celda = new Celda();
		assertTrue(celda.PonMina());
		assertFalse(celda.PonMina());
		// Incrementing a mine must leave it at -1, and a mine must refuse to be uncovered.
		celda.Incrementa();
		assertEquals(-1, celda.Valor());
		assertFalse(celda.Destapa());
		assertEquals(0, celda.Estado());
	}

	@Test
	void destapeSeExtiendePorFilaYColumnaEnUnSoloTablero() {
		// With no mines every cell is 0. Opening board 1 must open all 6×7 = 42 of its cells and
		// leave boards 0 and 2 covered.
		Controlador controlador = new Controlador(3, 6, 7, 0);
		controlador.DestapaRecursivo(1, 0, 0);
		assertEquals(42, controlador.Aciertos());
		for (int a = 0; a < 6; a++)
			for (int c = 0; c < 7; c++) {
				assertEquals(1, controlador.CeldaEnPosicion(1, a, c).Estado());
				assertEquals(0, controlador.CeldaEnPosicion(0, a, c).Estado());
				assertEquals(0, controlador.CeldaEnPosicion(2, a, c).Estado());
			}
	}

	@Test
	void destapeSeParaEnNumerosYBanderas() {
		Controlador controlador = new Controlador(3, 6, 7, 0);
		for (int a = 0; a < 6; a++) {
			// A column of numbers stops the spread after opening it, and a column of flags stops
			// it before them.
			controlador.CeldaEnPosicion(0, a, 2).PonValor(1);  // columna de numeros
			controlador.CeldaEnPosicion(0, a, 4).PonEstado(2); // columna de banderas
		}
		controlador.Destapa(0, 0, 0);
		// Opening (0,0,0) covers columns 0 to 2: 3 columns × 6 rows = 18 cells, with none counted
		// twice.
		assertEquals(18, controlador.Aciertos());  // columnas 0 a 2, una vez cada celda
		for (int a = 0; a < 6; a++) {
			assertEquals(1, controlador.CeldaEnPosicion(0, a, 2).Estado());
			assertEquals(0, controlador.CeldaEnPosicion(0, a, 3).Estado());
			assertEquals(2, controlador.CeldaEnPosicion(0, a, 4).Estado());
		}
		controlador.Destapa(0, 0, 3);
		// Column 3 adds 6 more for 24. The flags in column 4 keep column 5 covered.
		assertEquals(24, controlador.Aciertos());  // la columna 3 se abre, las banderas la paran
		assertEquals(0, controlador.CeldaEnPosicion(0, 0, 5).Estado());
	}

	@Test
	void consolaMuestraLosTableros() {
		PrintStream salida = System.out;
		ByteArrayOutputStream texto = new ByteArrayOutputStream();
		System.setOut(new PrintStream(texto, true));
		try {
			// The two main methods run only so their output doesn't break the test. The later
			// counts use a fresh 3×5×5 model with 5 mines, which must print exactly 5 X's.
			Modelo.main(new String[0]);
			Controlador.main(new String[0]);
			Modelo modelo = new Modelo(3, 5, 5, 5);
			modelo.Visualiza();
			String tableros = texto.toString();
			assertTrue(tableros.contains("Tablero nº 2"));
			assertEquals(5, tableros.split("X", -1).length - 1);
			texto.reset();
			modelo.CeldaEnPosicion(0, 0, 0).PonEstado(1);
			modelo.Visualiza2();
			// 3×5×5 = 75 cells minus the one just opened leaves 74 covered markers.
			assertEquals(74, texto.toString().split("  -  ", -1).length - 1);
		} finally {
			System.setOut(salida);
		}
	}
}
