/*
 * Builds the ellipse options controls from a shared PlotSettings object and writes the user's
 * choices back into it on OK. The constructor creates and lays out the controls and attaches
 * listener objects that each receive this panel. It then loads the stored ellipse state into the
 * controls and ends with updateEnabled, so that enabled states match what was loaded. Settings
 * change only in applySettings, which then repaints through the settings and hides the window that
 * holds this panel.
 */
package app.plot.options;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
	Class <code>EllipseOptionsPanel</code> displays options for drawing confidence 
	ellipses.

	<p><strong>Summary:</strong><br>
	Options for drawing data ellipses.  For data ellipses, the options are (1) drawing ellipses or not; 
	(2) drawing equal frequency ellipses or confidence ellipses; 
	(3) specifying the probability for a gien ellipse; (4) selecting a classifier 
	to group observations and to determine the color for ellipses and data points; 
	(5) clipping the plot at the margins of the graph.
*/

public final class EllipseOptionsPanel extends JPanel
	{
	/**
	 * Read by the constructor to fill the controls; written only by applySettings.
	 */
	private PlotSettings settings;
	/**
	 * Built from the classifier names, so a combo index is also an index into those names and is
	 * the number stored as a classifier.
	 */
	private DefaultComboBoxModel classifierModel;
	/**
	 * A null classifier table means there are no classifiers, and the grouping and color controls
	 * are then kept disabled.
	 */
	private String[][] classifierTable;	private String[] classifierNames;
	
	/**
	 * Holds the two type radios, so selecting one clears the other.
	 */
	private ButtonGroup typeGroup;
	private JButton cancelButton;
	private JLabel cautionLabel;
	private JComboBox classifierCombo;
	private JCheckBox clipCheckBox;
	private JRadioButton confidenceRadio;
	private JCheckBox drawEllipsesCheckBox;
	private JRadioButton equalFrequencyRadio;
	private JLabel probabilityLabel;
	private JTextField probabilityField;
	private JButton okButton;
	private JLabel rangeLabel;
	private JCheckBox showPointsCheckBox;
	private JLabel typeLabel;
	private JCheckBox classifierCheckBox;
	private JCheckBox useClassifierColorsCheckBox;
	
	/**
	 * Needs settings with classifier names and, whenever coloring by classifier is on, a color
	 * classifier index that lies within those names, because that index is looked up directly.
	 */
	public EllipseOptionsPanel(PlotSettings aSettings)
		{
		settings = aSettings;
		
		classifierTable = settings.classifierTable;		classifierNames = settings.classifierNames;		classifierModel = new DefaultComboBoxModel(classifierNames);
		// Preselects the classifier that already sets the colors; a stored ellipse or hull classifier,
		// selected below, comes first, so that an unchanged OK keeps it.
		if (settings.isColoredByClassifier())	classifierModel.setSelectedItem(classifierNames[settings.getColorClassifier()]);
	
		// Every control is created before any is configured, because the listeners and the layout
		// below refer to all of them.
		typeGroup = new ButtonGroup();		drawEllipsesCheckBox = new JCheckBox();		classifierCheckBox = new JCheckBox();		classifierCombo = new JComboBox();		useClassifierColorsCheckBox = new JCheckBox();		cautionLabel = new JLabel();		showPointsCheckBox = new JCheckBox();		cancelButton = new JButton();		okButton = new JButton();		typeLabel = new JLabel();		equalFrequencyRadio = new JRadioButton();		confidenceRadio = new JRadioButton();		probabilityLabel = new JLabel();		probabilityField = new JTextField();		rangeLabel = new JLabel();		clipCheckBox = new JCheckBox();	
		drawEllipsesCheckBox.setText("Draw ellipse(s)");		drawEllipsesCheckBox.addActionListener(new EllipseDrawListener(this));
		
		classifierCheckBox.setText("Use a classifier as a criterion for grouping observations");		classifierCheckBox.addActionListener(new EllipseClassifierListener(this));
		
		classifierCombo.setModel(classifierModel);
		
		// Ticked by default, but applySettings ignores it unless the grouping box is ticked too.
		useClassifierColorsCheckBox.setSelected(true);		useClassifierColorsCheckBox.setText("Use this classifier to determine the colors of ellipses and data points");		useClassifierColorsCheckBox.addActionListener(new EllipseColorsListener(this));
		
		cautionLabel.setText("(Caution: this may override earlier choices of colors.)");
		
		showPointsCheckBox.setSelected(true);		showPointsCheckBox.setText("Show the data points");		showPointsCheckBox.addActionListener(new EllipsePointsListener(this));
		
		cancelButton.setText("Cancel");		cancelButton.addActionListener(new EllipseCancelListener(this));
		
		okButton.setText("OK");		okButton.addActionListener(new EllipseOkListener(this));
		
		typeLabel.setText("Type:");
		
		// Equal frequency is only the initial choice; the stored ellipse type loaded below
		// overrides it.
		typeGroup.add(equalFrequencyRadio);		equalFrequencyRadio.setSelected(true);		equalFrequencyRadio.setText("Equal frequency ellipse(s)");
		
		typeGroup.add(confidenceRadio);		confidenceRadio.setText("Confidence ellipse(s) for mean(s)");
		
		probabilityLabel.setText("Probability: ");
		
		// The 0.90 default is replaced below by the stored probability.
		probabilityField.setText("0.90");		probabilityField.addActionListener(new EllipseProbabilityListener(this));
		
		rangeLabel.setText("(Must be between 0.0 and 1.0.)");
		
		clipCheckBox.setSelected(true);		clipCheckBox.setText("Clip the ellipse(s) at the margins of the graph");
		
		// Each component must appear in both the horizontal and the vertical group; linkSize gives
		// Cancel and OK the same width.
		GroupLayout layout = new GroupLayout(this);		this.setLayout(layout);		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(drawEllipsesCheckBox).add(layout.createSequentialGroup().add(typeLabel).add(18, 18, 18).add(equalFrequencyRadio).add(18, 18, 18).add(confidenceRadio)).add(layout.createSequentialGroup().add(showPointsCheckBox).add(161, 161, 161).add(cancelButton).add(28, 28, 28).add(okButton)).add(classifierCheckBox).add(useClassifierColorsCheckBox).add(layout.createSequentialGroup().add(24, 24, 24).add(cautionLabel)).add(layout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, layout.createSequentialGroup().add(24, 24, 24).add(classifierCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(GroupLayout.LEADING, layout.createSequentialGroup().add(probabilityLabel).add(18, 18, 18).add(probabilityField, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(rangeLabel))).add(clipCheckBox)).addContainerGap(50, Short.MAX_VALUE)));		layout.linkSize(new Component[] {cancelButton, okButton}, GroupLayout.HORIZONTAL);				layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(10, 10, 10).add(drawEllipsesCheckBox).addPreferredGap(LayoutStyle.UNRELATED).add(layout.createParallelGroup(GroupLayout.BASELINE).add(typeLabel).add(equalFrequencyRadio).add(confidenceRadio)).addPreferredGap(LayoutStyle.UNRELATED).add(layout.createParallelGroup(GroupLayout.BASELINE).add(probabilityLabel).add(probabilityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(rangeLabel)).add(18, 18, 18).add(classifierCheckBox).addPreferredGap(LayoutStyle.RELATED).add(classifierCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(useClassifierColorsCheckBox).addPreferredGap(LayoutStyle.RELATED).add(cautionLabel).add(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(73, 73, 73).add(layout.createParallelGroup(GroupLayout.BASELINE).add(cancelButton).add(okButton))).add(layout.createSequentialGroup().add(18, 18, 18).add(clipCheckBox).add(17, 17, 17).add(showPointsCheckBox))).addContainerGap(31, Short.MAX_VALUE)));
		
		
		// From here on the controls take their stored values; setSelected fires no action events,
		// so the listeners stay quiet while loading.
		drawEllipsesCheckBox.setSelected(settings.isDrawEllipses());
		/*  type 1 is an equal frequency ellipse, any other a confidence ellipse  */
		if (settings.getEllipseType() == 1) 
			{
			equalFrequencyRadio.setSelected(true);
			confidenceRadio.setSelected(false);
			}
		else 
			{
			equalFrequencyRadio.setSelected(false);
			confidenceRadio.setSelected(true);
			}
		
		// Float.toString turns a stored 0.9 into "0.9", so the text can differ from the 0.90
		// default.
		probabilityField.setText(Float.toString(settings.getEllipseProbability()));
		
		if (classifierTable != null)
			{
			classifierCheckBox.setEnabled(true);			
			// A stored ellipse classifier takes precedence over a stored hull classifier; for
			// example, ellipse classifier -1 and hull classifier 2 tick grouping and select combo
			// entry 2.
			if ((settings.getEllipseClassifier() >= 0))
				{
				classifierCheckBox.setSelected(true);			classifierCombo.setSelectedIndex(settings.getEllipseClassifier());
				useClassifierColorsCheckBox.setEnabled(true);				useClassifierColorsCheckBox.setSelected(true);	
				cautionLabel.setEnabled(true);			
				}
			else if (settings.getHullClassifier() >= 0)
				{
				// The caution label is not set in this branch; updateEnabled, at the end of the
				// constructor, sets it.
				classifierCheckBox.setSelected(true);			classifierCombo.setSelectedIndex(settings.getHullClassifier());
				useClassifierColorsCheckBox.setEnabled(true);				useClassifierColorsCheckBox.setSelected(true);	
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
			// Without classifiers the color box is left ticked, but applySettings then skips every
			// classifier setting.
			classifierCheckBox.setEnabled(false);			classifierCheckBox.setSelected(false);			useClassifierColorsCheckBox.setEnabled(false);			useClassifierColorsCheckBox.setSelected(true);				cautionLabel.setEnabled(false);			
			}
				
		clipCheckBox.setSelected(settings.isClipEllipses());
		clipCheckBox.setEnabled(settings.isDrawEllipses());		
		showPointsCheckBox.setSelected(settings.isShowPoints());
		
		// Brings enabled states in line with the loaded values; if the settings store neither
		// ellipses nor points, this warns during construction and ticks the draw box.
		updateEnabled();		
		}
	
	/**
	 * Keeps at least one of ellipses and points shown: with both cleared it warns, re-ticks the
	 * draw box and returns before any enabled state changes. Otherwise the type, probability,
	 * range and clip controls follow the draw box, and grouping follows it only when classifiers
	 * exist.
	 */
	final void updateEnabled()
		{
		if ((!showPointsCheckBox.isSelected()) && (!drawEllipsesCheckBox.isSelected()))
			{
			JOptionPane.showMessageDialog(this, "The graph should show confidence ellipses, the data points or both.", "Problem ...",
				JOptionPane.WARNING_MESSAGE);
			drawEllipsesCheckBox.setSelected(true);
			return;
			}		
	
		typeLabel.setEnabled(drawEllipsesCheckBox.isSelected());			
		confidenceRadio.setEnabled(drawEllipsesCheckBox.isSelected());
		equalFrequencyRadio.setEnabled(drawEllipsesCheckBox.isSelected());		
		probabilityLabel.setEnabled(drawEllipsesCheckBox.isSelected());
		probabilityField.setEnabled(drawEllipsesCheckBox.isSelected());			
		rangeLabel.setEnabled(drawEllipsesCheckBox.isSelected());			
		if (classifierTable != null)
			classifierCheckBox.setEnabled(drawEllipsesCheckBox.isSelected());			
		// The combo follows the grouping box alone, so it can stay enabled while drawing is off.
		classifierCombo.setEnabled(classifierCheckBox.isSelected());					
		if (classifierTable != null)
			useClassifierColorsCheckBox.setEnabled(classifierCheckBox.isSelected());		
		// The caution applies only when drawing, grouping and classifier colors are all on.
		cautionLabel.setEnabled(drawEllipsesCheckBox.isSelected() && classifierCheckBox.isSelected() && useClassifierColorsCheckBox.isSelected());	
		clipCheckBox.setEnabled(drawEllipsesCheckBox.isSelected());	
		}
		
	/**
	 * The color box is enabled only with both drawing and grouping on; clearing grouping also
	 * unticks it, and ticking grouping again does not tick it back.
	 */
	final void updateClassifierControls()
		{
		classifierCombo.setEnabled(classifierCheckBox.isSelected());			
		useClassifierColorsCheckBox.setEnabled(drawEllipsesCheckBox.isSelected() && classifierCheckBox.isSelected());
		if (!classifierCheckBox.isSelected())
			useClassifierColorsCheckBox.setSelected(false);				
		cautionLabel.setEnabled(drawEllipsesCheckBox.isSelected() && classifierCheckBox.isSelected() && useClassifierColorsCheckBox.isSelected());		
		}
	
	/**
	 * The probability is parsed before anything is stored, so an entry that is not a number shows
	 * an error and returns with the settings untouched and the window still open.
	 */
	final void applySettings()
		{
		float prob;
		try { prob = Float.parseFloat(probabilityField.getText()); }
		catch (NumberFormatException nfe) { JOptionPane.showMessageDialog(this, "The entry for frequency is not a valid number.",
			"Invalid entry ...", JOptionPane.ERROR_MESSAGE); return; } 
			
		// Type 1 stores equal frequency and 0 stores confidence, matching the check made when
		// loading.
		settings.setDrawEllipses(drawEllipsesCheckBox.isSelected());
		if (equalFrequencyRadio.isSelected())
			settings.setEllipseType(1);
		else
			settings.setEllipseType(0);
		settings.setEllipseProbability(prob);
		
		// Without classifiers, the stored ellipse classifier and color settings keep their
		// previous values.
		if (classifierTable != null)
			{
			if (classifierCheckBox.isSelected())
				settings.setEllipseClassifier(classifierCombo.getSelectedIndex());
			else
				settings.setEllipseClassifier(-1);
			// Classifier colors need grouping: without it the color box, ticked as a default, is ignored.
			boolean classifierColors = classifierCheckBox.isSelected() && useClassifierColorsCheckBox.isSelected();
			settings.setEllipseClassifierColors(classifierColors);
			// The color classifier changes when classifier colors are newly switched on or when
			// another classifier is picked with them while coloring by one.
			boolean newColor = false;
			// Example: when not coloring by classifier, picking classifier 2 with colors makes 2
			// the color classifier; when already coloring by 2 with 2 picked, nothing changes;
			// when classifierColors is false, the color classifier is never touched.
			if (classifierColors)
				if (!settings.isColoredByClassifier())
					newColor = true;
			if (classifierColors && settings.isColoredByClassifier())
				if (settings.getColorClassifier() != classifierCombo.getSelectedIndex())
					newColor = true;			
			if (newColor)
				settings.setColorClassifier(classifierCombo.getSelectedIndex());
			}
			
		settings.setClipEllipses(clipCheckBox.isSelected());	
		settings.setShowPoints(showPointsCheckBox.isSelected());
		
		// setVisible(false) hides the window rather than disposing of it.
		settings.repaint();		getRootPane().getParent().setVisible(false);		
		}
	

	/**
	 * Accepts only values strictly between 0 and 1 and only reports problems without changing the
	 * field; a parse failure leaves prob at 0, so the range message follows the format message.
	 * For example, 0.9 passes, while 0 and 1.0 each show the range message.
	 */
	final void validateProbability()
		{
		float prob = 0;
		try { prob = Float.parseFloat(probabilityField.getText()); }
		catch (NumberFormatException nfe) { 
			JOptionPane.showMessageDialog(this, "The entry for frequency is not a valid number.",
				"Invalid entry ...", JOptionPane.ERROR_MESSAGE); }		
		if ((prob <= 0.0f) || (prob >= 1.0f))
			JOptionPane.showMessageDialog(this, "The value must be greater than 0.0\nand less"
				+ " than 1.0.", "Invalid entry ...", JOptionPane.ERROR_MESSAGE); 			
		}
	
	/**
	 * Same rule as in updateEnabled, but here the points box is re-ticked instead of the draw box.
	 */
	final void validateSelection()
		{
		if ((!showPointsCheckBox.isSelected()) && (!drawEllipsesCheckBox.isSelected()))
			{
			JOptionPane.showMessageDialog(this, "The graph should show confidence ellipses, the data points or both.", "Problem ...",
				JOptionPane.WARNING_MESSAGE);
			showPointsCheckBox.setSelected(true);
			}		
		}
	}
