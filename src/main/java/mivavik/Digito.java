/*
 * Shows a single digit as a borderless 25 by 36 button whose images come from one of two sets
 * chosen at construction. It starts at 0, and Actualiza switches it to the matching image.
 */
package mivavik;

import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JButton;

class Digito extends JButton
{
        ImageIcon n1;
        ImageIcon n2;
        ImageIcon n3;
        ImageIcon n4;
        ImageIcon n5;
        ImageIcon n6;
        ImageIcon n7;
        ImageIcon n8;
        ImageIcon n9;
        ImageIcon n0;
        /**
         * Shown in place of a digit when Actualiza gets -1.
         */
        ImageIcon puntos;

        public Digito(int x, int y, boolean azul)
        {
                super();

                // When azul is true the plain file names load; when it is false, the set ending in
                // b loads.
                if (azul)
                {
                    n1 = new ImageIcon("./digitos/1.gif");
                    n2 = new ImageIcon("./digitos/2.gif");
                    n3 = new ImageIcon("./digitos/3.gif");
                    n4 = new ImageIcon("./digitos/4.gif");
                    n5 = new ImageIcon("./digitos/5.gif");
                    n6 = new ImageIcon("./digitos/6.gif");
                    n7 = new ImageIcon("./digitos/7.gif");
                    n8 = new ImageIcon("./digitos/8.gif");
                    n9 = new ImageIcon("./digitos/9.gif");
                    n0 = new ImageIcon("./digitos/0.gif");
                    puntos = new ImageIcon("./digitos/puntos.gif");
                }
                else
                {
                    n1 = new ImageIcon("./digitos/1b.gif");
                    n2 = new ImageIcon("./digitos/2b.gif");
                    n3 = new ImageIcon("./digitos/3b.gif");
                    n4 = new ImageIcon("./digitos/4b.gif");
                    n5 = new ImageIcon("./digitos/5b.gif");
                    n6 = new ImageIcon("./digitos/6b.gif");
                    n7 = new ImageIcon("./digitos/7b.gif");
                    n8 = new ImageIcon("./digitos/8b.gif");
                    n9 = new ImageIcon("./digitos/9b.gif");
                    n0 = new ImageIcon("./digitos/0b.gif");
                    puntos = new ImageIcon("./digitos/puntosb.gif");
                }

                // Fixed bounds take effect only where the parent container has no layout manager.
                setBounds(new Rectangle(x, y, 25, 36));
                setBorder(null);
				setBorderPainted(false);
				setContentAreaFilled(false);
				setFocusPainted(false);
				setIcon(n0);
        }

		/**
		 * Maps -1 to the puntos image and 0 to 9 to the digit images; any other value, such as 10
		 * or -2, leaves the current image, so callers must pass one digit at a time.
		 */
		void Actualiza(int valor)
		{
                if (valor==-1) setIcon(puntos);
                if (valor==0)  setIcon(n0);
				if (valor==1)  setIcon(n1);
				if (valor==2)  setIcon(n2);
				if (valor==3)  setIcon(n3);
				if (valor==4)  setIcon(n4);
				if (valor==5)  setIcon(n5);
				if (valor==6)  setIcon(n6);
				if (valor==7)  setIcon(n7);
				if (valor==8)  setIcon(n8);
				if (valor==9)  setIcon(n9);
		}
}
