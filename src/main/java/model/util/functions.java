/*
 * Static helpers that check digit-only strings, split a float into an integer part and two decimal
 * digits for display, and open a file with the desktop's default application.
 */
package model.util;

import java.awt.Desktop;
import java.io.File;
import java.text.DecimalFormat;

public class functions {
	
	/** Devuelve true si la cadena str es numerica.
	 * @param str cadena a comprobar.
	 * @return si la cadena str es numerica.
    */
    public static boolean isNumeric(String str){
        // Null or empty gives false; a sign or decimal point fails the digit test, so "-5" and
        // "1.5" both give false.
        if(str == null || str.isEmpty())
            return false;
        int sz = str.length();
        for(int i = 0; i < sz; i++){
            if(Character.isDigit(str.charAt(i)) == false)
                return false;
        }
        return true;
    }

	public static int trunc(float f) {
		// The cast drops the fraction toward zero, so -2.7 gives -2.
		return (int)f;
	}

	public static String decimal(float f) {
		
		DecimalFormat df = new DecimalFormat("##0.00");
		String num = df.format(f);
		 
		
		// Keeps the last two characters, the rounded decimals; for example, 3.456 formats as
		// "3.46" and this returns "46".
		return num.substring(num.length()-2);
	}
	
	 public static void openFile(String ruta){
		 try {
			 if(new File(ruta).exists()){
				 Desktop desktop = Desktop.getDesktop();
				 File file = new File(ruta);
				 desktop.open(file);
			 }else{
				 System.out.println("El Archivo no Existe");
			 }
		 } catch (Exception ex) {
			 ex.printStackTrace();
		 }
	 }
	 
}
