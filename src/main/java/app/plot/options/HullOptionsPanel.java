/*
 * Builds the convex hull options controls from a shared PlotSettings object and writes the choices
 * back to it on OK. The constructor creates and lays out the controls and wires five listener
 * classes, each holding this panel. It then loads the stored hull state and ends with
 * updateEnabled. The draw box drives updateEnabled, the grouping box drives
 * updateClassifierControls, the points box drives validateSelection, and OK drives applySettings,
 * the only place that writes settings before repainting and hiding the window.
 */
package app.plot.options;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
	Class <code>HullOptionsPanel</code> displays options for drawing 
	convex hulls.
*/

public final class HullOptionsPanel extends JPanel
	{
	/**
	 * Written only in applySettings; the constructor only reads it.
	 */
	private PlotSettings settings;
	private DefaultComboBoxModel classifierModel;
	/**
	 * A null classifier table means there are no classifiers; the grouping and color controls then
	 * stay disabled.
	 */
	private String[][] classifierTable;	private String[] classifierNames;
	
	private JButton cancelButton;
	private JLabel cautionLabel;
	private JComboBox classifierCombo;
	private JCheckBox drawHullsCheckBox;
	private JButton okButton;
	private JCheckBox showPointsCheckBox;
	private JCheckBox classifierCheckBox;
	private JCheckBox useClassifierColorsCheckBox;
	
	/**
	 * Needs classifier names and, whenever coloring by classifier is on, a color classifier index
	 * that lies within them.
	 */
	public HullOptionsPanel(PlotSettings aSettings)
		{
		settings = aSettings;
		
		classifierTable = settings.classifierTable;		classifierNames = settings.classifierNames;		classifierModel = new DefaultComboBoxModel(classifierNames);
		// Preselects the current color classifier; a stored hull or ellipse classifier, selected
		// below, comes first, so that an unchanged OK keeps it.
		if (settings.isColoredByClassifier())	classifierModel.setSelectedItem(classifierNames[settings.getColorClassifier()]);
	
		drawHullsCheckBox = new JCheckBox();		classifierCheckBox = new JCheckBox();		classifierCombo = new JComboBox();		useClassifierColorsCheckBox = new JCheckBox();		showPointsCheckBox = new JCheckBox();		cancelButton = new JButton();		okButton = new JButton();		cautionLabel = new JLabel();	
		drawHullsCheckBox.setText("Draw convex hull(s)");		drawHullsCheckBox.addActionListener(new HullDrawListener(this));
		
		// The action command differs from the label text; HullClassifierListener does not read it.
		classifierCheckBox.setText("Use classifier as a criterion to group observations");		classifierCheckBox.setActionCommand("Use classifier as a criterion for grouping observations");		classifierCheckBox.addActionListener(new HullClassifierListener(this));
		
		classifierCombo.setModel(classifierModel);
		
		// This box has no listener, so toggling it alone leaves the caution label as it was until
		// another control updates it.
		useClassifierColorsCheckBox.setSelected(true);		useClassifierColorsCheckBox.setText("Use this classifier to determine the colors of convex hulls and data points");
		
		showPointsCheckBox.setSelected(true);		showPointsCheckBox.setText("Show the data points");		showPointsCheckBox.addActionListener(new HullPointsListener(this));
		
		cancelButton.setText("Cancel");		cancelButton.addActionListener(new HullCancelListener(this));
		
		okButton.setText("OK");		okButton.addActionListener(new HullOkListener(this));
		
		cautionLabel.setText("(Caution: this may override earlier choices of colors.)");
		
		// Uses javax.swing.GroupLayout; each component must appear in both the horizontal and the
		// vertical group.
		GroupLayout layout = new GroupLayout(this);		this.setLayout(layout);		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(drawHullsCheckBox).addComponent(classifierCheckBox))).addGroup(layout.createSequentialGroup().addGap(42, 42, 42).addComponent(classifierCombo, GroupLayout.PREFERRED_SIZE, 470, GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(useClassifierColorsCheckBox)).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(showPointsCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, GroupLayout.PREFERRED_SIZE)).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(352, 352, 352).addComponent(cancelButton).addGap(28, 28, 28).addComponent(okButton)))).addGroup(layout.createSequentialGroup().addGap(44, 44, 44).addComponent(cautionLabel))).addContainerGap(31, Short.MAX_VALUE)));		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(drawHullsCheckBox).addGap(18, 18, 18).addComponent(classifierCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(classifierCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(useClassifierColorsCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(cautionLabel).addGap(28, 28, 28).addComponent(showPointsCheckBox).addGap(8, 8, 8).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(okButton)).addGap(15, 15, 15)));
		
		
		// The stored state is loaded after the layout; setSelected fires no action events, so the
		// listeners stay quiet.
		drawHullsCheckBox.setSelected(settings.isDrawHulls());
		showPointsCheckBox.setSelected(settings.isShowPoints());
		
		if (classifierTable != null)
			{
			classifierCheckBox.setEnabled(true);			
			// Here a stored hull classifier takes precedence over an ellipse one, the reverse of
			// the ellipse panel; for example, hull -1 and ellipse 3 tick grouping and select entry
			// 3.
			if (settings.getHullClassifier() >= 0)
				{
				classifierCheckBox.setSelected(true);			classifierCombo.setSelectedIndex(settings.getHullClassifier());
				useClassifierColorsCheckBox.setEnabled(true);				useClassifierColorsCheckBox.setSelected(true);	
				cautionLabel.setEnabled(true);
				}
			else if ((settings.getEllipseClassifier() >= 0))
				{
				classifierCheckBox.setSelected(true);			classifierCombo.setSelectedIndex(settings.getEllipseClassifier());
				useClassifierColorsCheckBox.setEnabled(true);				useClassifierColorsCheckBox.setSelected(true);	
				cautionLabel.setEnabled(true);			
				}
			else
				{
				classifierCheckBox.setSelected(false);			
				// The color box stays ticked while disabled, so ticking grouping later starts with
				// classifier colors on.
				useClassifierColorsCheckBox.setEnabled(false);				useClassifierColorsCheckBox.setSelected(true);	
				cautionLabel.setEnabled(false);			
				}
			}
		else
			{
			// Unlike the ellipse panel, the color box is unticked here; applySettings has no
			// classifier check, so it then stores hull classifier -1 and classifier colors as
			// false.
			classifierCheckBox.setEnabled(false);			classifierCheckBox.setSelected(false);			useClassifierColorsCheckBox.setEnabled(false);			useClassifierColorsCheckBox.setSelected(false);			cautionLabel.setEnabled(false);			
			}
				
		// Brings enabled states in line with the loaded values; if both hulls and points are
		// stored off, this warns during construction and re-ticks the draw box.
		updateEnabled();		
		}
	
	/**
	 * Re-ticks the points box rather than the draw box, so clearing points while hulls are off
	 * brings the points straight back.
	 */
	final void validateSelection()
		{
		if ((!showPointsCheckBox.isSelected()) && (!drawHullsCheckBox.isSelected()))
			{
			JOptionPane.showMessageDialog(this, "The graph should show convex hulls, the data points or both.", "Problem ...",
				JOptionPane.WARNING_MESSAGE);
			showPointsCheckBox.setSelected(true);
			}		
		}

	/**
	 * There is no text entry to parse, so every call writes all the hull settings, repaints and
	 * hides the window.
	 */
	final void applySettings()
		{	
		settings.setDrawHulls(drawHullsCheckBox.isSelected());		
		if (classifierCheckBox.isSelected())
			settings.setHullClassifier(classifierCombo.getSelectedIndex());
		else
			settings.setHullClassifier(-1);
		// Classifier colors need grouping: without it the color box, ticked as a default, is ignored.
		boolean classifierColors = classifierCheckBox.isSelected() && useClassifierColorsCheckBox.isSelected();
		settings.setHullClassifierColors(classifierColors);
		// Example: when not coloring by classifier, picking classifier 1 with colors makes 1 the
		// color classifier; when already coloring by 1 with 1 picked, nothing changes.
		boolean newColor = false;
		if (classifierColors)
			if (!settings.isColoredByClassifier())
				newColor = true;
		if (classifierColors && settings.isColoredByClassifier())
			if (settings.getColorClassifier() != classifierCombo.getSelectedIndex())
				newColor = true;			
		if (newColor)
			settings.setColorClassifier(classifierCombo.getSelectedIndex());
	
		settings.setShowPoints(showPointsCheckBox.isSelected());
		
		// setVisible(false) hides the window holding the root pane rather than disposing of it.
		settings.repaint();		getRootPane().getParent().setVisible(false);		
		}
	
	
	/**
	 * Clearing the draw box while points are hidden warns, ticks the box again and returns before
	 * any enabled state changes.
	 */
	final void updateEnabled()
		{
		if ((!showPointsCheckBox.isSelected()) && (!drawHullsCheckBox.isSelected()))
			{
			JOptionPane.showMessageDialog(this, "The graph should show convex hulls, the data points or both.", "Problem ...",
				JOptionPane.WARNING_MESSAGE);
			drawHullsCheckBox.setSelected(true);
			return;
			}		
	
		if (classifierTable != null)
			classifierCheckBox.setEnabled(drawHullsCheckBox.isSelected());			
		// The combo follows the grouping box alone, so it can stay enabled while hulls are off.
		classifierCombo.setEnabled(classifierCheckBox.isSelected());					
		if (classifierTable != null)
			useClassifierColorsCheckBox.setEnabled(classifierCheckBox.isSelected());		
		cautionLabel.setEnabled(drawHullsCheckBox.isSelected() && classifierCheckBox.isSelected() && useClassifierColorsCheckBox.isSelected());	
		}
		
	/**
	 * The color box is enabled only with both hulls and grouping on; clearing grouping also
	 * unticks it, and ticking grouping again does not tick it back.
	 */
	final void updateClassifierControls()
		{
		classifierCombo.setEnabled(classifierCheckBox.isSelected());			
		useClassifierColorsCheckBox.setEnabled(drawHullsCheckBox.isSelected() && classifierCheckBox.isSelected());
		if (!classifierCheckBox.isSelected())
			useClassifierColorsCheckBox.setSelected(false);				
		cautionLabel.setEnabled(drawHullsCheckBox.isSelected() && classifierCheckBox.isSelected() && useClassifierColorsCheckBox.isSelected());		
		}
	}
