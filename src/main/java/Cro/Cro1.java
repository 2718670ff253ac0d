/*
 * Builds a Swing form of 188 text fields with labels, taking each one's text, colour, editability,
 * visibility and width from the resource bundle Cro.dom, with the field index appended to each
 * key. Pressing Valider pads each entry with spaces up to its configured width and joins the
 * entries in the text area. It then writes that single fixed-width record to a file chosen in a
 * save dialog. The field, label and tailleField arrays share one index, so the bundle must supply
 * every key pattern for each index from 0 to 187.
 */
package Cro;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class Cro1 
	
{
	/**
	 * The array size sets the record layout, and every loop reads its keys as a name followed by
	 * the index for the whole length.
	 */
	JTextField[] field = new JTextField[188];
	JLabel[] label = new JLabel[188];
	
	/**
	 * Filled only when Valider is pressed, from the longueur keys.
	 */
	int[] tailleField = new int[188];
	private JFrame frame;
	private JFrame dialog;
	private JDialog dialogue;
	private final JTextArea textArea = new JTextArea();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) throws Exception
	  {
		// The window is built and shown on the event dispatch thread, as Swing requires.
		EventQueue.invokeLater(new Runnable() 
		  {
			public void run() 
			  {
			    try 
			      {
			        Cro1 window = new Cro1();
			        window.frame.setVisible(true);
			      } 
			    catch (Exception e) 
			      {
			    	e.printStackTrace();
			      }
		      }
		  });
	  }

	/**
	 * Create the application.
	 */
	public Cro1()
	{
	  initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	
	private void initialize() 
	  {
		frame = new JFrame();
		frame.getContentPane().setBackground(Color.CYAN);
		frame.setBounds(100, 100, 1079, 744);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(null);
		
		// getBundle throws MissingResourceException if no Cro.dom bundle is found on the
		// classpath, and the window never opens.
		ResourceBundle rb = ResourceBundle.getBundle("Cro.dom");
	    Enumeration<String> enuKeys = rb.getKeys();
	    while (enuKeys.hasMoreElements()) 
	      {
        String key = enuKeys.nextElement();
        String value = rb.getString(key);
	      }
	    
	    
		JButton btnValider = new JButton("   Valider");
		btnValider.addActionListener(new ActionListener() 
		  
		{
			
			public void actionPerformed(ActionEvent event)
			
			{			
				String espace = " ";			
				int nbChamps = field.length;
				String [] champs = new String [nbChamps] ;
				int longueurSaisie;
				int gapChamp;
				boolean erreur = false;
				// Cleared first so that a second click rebuilds the record instead of appending to
				// the previous one.
				textArea.setText("");
				
				for (int i=0; i < nbChamps; i++)
					{
						champs [i] = field[i].getText();				
					
						longueurSaisie = field[i].getText().length();
						// Widths are reread on every click, and a missing longueur key or a
						// non-integer value throws out of the handler with nothing written.
						tailleField[i]=Integer.parseInt(rb.getString("longueur" + i));
						
						// Negative when the entry is too long, and then the padding loop does not
						// run. For example, a width of 10 and the entry "ABC" give a gap of 7, so
						// seven spaces are added.
						gapChamp = tailleField[i] - longueurSaisie;
						
						for (int a=0; a<gapChamp; a++) // ajout d'espaces pour occuper la totalité du champ del'enregistrement 
							{								
								if (champs[i] != champs[103] && champs[i] != champs[163]) // sauf les champs numériques et code nomenclature à 8 caractères
									{
										champs [i] += espace;
									}
								else
									{
										champs [103] = espace + champs [103];
										champs [163] = espace + champs [163];
									}
							}		
												
						// An entry longer than its width shows a message, and no record is written.
						if (longueurSaisie > tailleField[i])
							{
							String error = "Le champs " + i  + " " + "doit contenir au maximum" + " "
												+ tailleField[i] + " " + "caracters " ;
							JOptionPane.showMessageDialog(null,error); 
							erreur = true;
							}
						else
							{
								textArea.append(champs[i]);
							}
					}
						// The loop does not stop at the first error, so every over-long field
						// shows its own message before the handler returns.
						if (erreur) return;
						JFileChooser jFileChooser= new JFileChooser();
						jFileChooser.setDialogTitle("Valider");
						
						int result= jFileChooser.showSaveDialog(null);
						if (result==JFileChooser.APPROVE_OPTION)
							{
								File file=jFileChooser.getSelectedFile();
								try 
									{ 
										FileOutputStream fileOutputStream=new FileOutputStream(file);
										// getBytes uses the platform default charset, so a
										// non-ASCII character can take several bytes and shift the
										// positions of later fields in the file; no line separator
										// is added.
										fileOutputStream.write(textArea.getText().getBytes());
										fileOutputStream.flush();
										fileOutputStream.close();
								}	
						
								 catch (Exception e2)
						
								 {
									 
								 //   error message
									JOptionPane.showMessageDialog(null,e2.getMessage());
								}
	
						}
				
					
			}	
}		);
		btnValider.setBounds(510, 655, 115, 29);
		frame.getContentPane().add(btnValider);
	    
	    
	    // The x position of the first field column; the labels use 15 with the same rows.
	    int colonne = 160; //limite des champs sur la fenêtre
	    int ligne = 0;
	    int ligne2 = 0;
	    int ligne3 = 0;
	    int ligne4 = 0;
	    int ligne5 = 0;
	    int ligne6 = 0;

        for (int i=0; i<field.length; i++)
    	   {
        	field[i] = new JTextField();
        	field[i].setText(rb.getString("valeur" + i));
    				    	
    		try
    		     {
    			  // The couleur value is read as a decimal integer and passed to Color(int), which
    			  // takes its low 24 bits as red, green and blue. A non-numeric value leaves the
    			  // default background.
    			  Integer couleurInteger = new Integer (rb.getString("couleur" + i));
    			  Color couleur = new Color (couleurInteger);
    			  field[i].setBackground(couleur);
    			 }
    		 catch (NumberFormatException e)
    	         {
    		      }
    		       
    		// Boolean.valueOf gives true only for "true", in any case, so any other text makes the
    		// field read-only or hidden.
    		boolean editable = Boolean.valueOf(rb.getString("modif" + i)); 
    		boolean visible= Boolean.valueOf(rb.getString("affiche" + i)); 
    		
    		field[i].setEditable(editable);
    		field[i].setVisible(visible);
    		
    		// Each visible field moves its column's row counter down 40 pixels, so hidden fields
    		// leave no gap. Past each index threshold the field shifts right by a fixed offset and
    		// uses that column's own counter, and the last matching setBounds decides the
    		// position. For example, a visible field 31 sets ligne2 to 40 and lands at x 510, y
    		// 40.
    		if ( field[i].isVisible()) {ligne+=40;}
    		field[i].setBounds(colonne, ligne, 125, 26);
    		if (i>30) { if ( field[i].isVisible()) {ligne2+=40;}
    		field[i].setBounds(colonne+350, ligne2, 125, 26);}
    		if (i>73) { if ( field[i].isVisible()) {ligne3+=40;}
    		field[i].setBounds(colonne+680, ligne3, 125, 26);}
    		if (i>110) { if ( field[i].isVisible()) {ligne4+=40;}
    		field[i].setBounds(colonne+1000, ligne4, 125, 26);}
    		if (i>155) { if ( field[i].isVisible()) {ligne5+=40;}
    		field[i].setBounds(colonne+1300, ligne5, 125, 26);}
    		if (i>188) { if ( field[i].isVisible()) {ligne6+=40;}
    		field[i].setBounds(colonne+1650, ligne6, 125, 26);}
    		frame.getContentPane().add(field[i]);
    	   	   }
    			    
        int col = 15; 
	    int li = 0;
	    int li2 = 0;
	    int li3 = 0;
	    int li4 = 0;
	    int li5 = 0;
	    int li6 = 0;
    	    
        for (int i=0; i<field.length; i++)
    	   {
    			
    		label[i] = new JLabel();
    		label[i].setText(rb.getString("champ" + i));
    		frame.getContentPane().add(label[i]);
    		
    		boolean visible= Boolean.valueOf(rb.getString("affiche" + i)); 
    		label[i].setVisible(visible);
    		
    		// Rows follow the visibility of the field, not of the label, so each label shares its
    		// field's row in the column to its left.
    		if ( field[i].isVisible()) {li+=40;}
    		label[i].setBounds(col, li, 125, 26);
    		if (i>30) { if ( field[i].isVisible()) {li2+=40;}
    		label[i].setBounds(col+350, li2, 125, 26);}
    		if (i>73) { if ( field[i].isVisible()) {li3+=40;}
    		label[i].setBounds(col+680, li3, 125, 26);}
    		if (i>110) { if ( field[i].isVisible()) {li4+=40;}
    		label[i].setBounds(col+1000, li4, 125, 26);}
    		if (i>155) { if ( field[i].isVisible()) {li5+=40;}
    		label[i].setBounds(col+1300, li5, 125, 26);}
    		if (i>188) { if ( field[i].isVisible()) {li6+=40;}
    		label[i].setBounds(col+1605, li6, 125, 26);}
    		
    	   }
	  }
}
