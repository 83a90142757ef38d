/*
 * Shows popup messages with Swing's JOptionPane; the String constructors display the dialog as a
 * side effect of construction, so callers just write new MessageUtil(text).
 */
package model.util;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Clase general para mostrar mensajes emergentes en pantalla.
 */
public class MessageUtil {
	
	public MessageUtil() {
    }

    public MessageUtil(String msg) {
    	
    	JFrame frame = new JFrame("JOptionPane");
        JOptionPane.showMessageDialog(frame, msg ,"Information",JOptionPane.INFORMATION_MESSAGE );
        frame.dispose();
    }
    
    /**
     * Returns 1 for Yes and -1 for any other answer, including closing the dialog.
     */
    public int showConfirmationMessage(String msg){
    	int r = JOptionPane.showConfirmDialog(null, msg, "Mensaje de Confirmacion", JOptionPane.YES_NO_OPTION);
    	if(r == JOptionPane.YES_OPTION){
    		return 1;
    	}else{
    		return -1;
    	}    		
    }

    public MessageUtil(String msg, JOptionPane type) {
        JOptionPane.showMessageDialog(null, msg, "Information", type.getMessageType());
    }

}
