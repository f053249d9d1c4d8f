package app.plot.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This uses the same update as the grouping listener, so both choices refresh the caution label.
 */
final class EllipseColorsListener implements ActionListener
	{
	private EllipseOptionsPanel panel;
	
	EllipseColorsListener(EllipseOptionsPanel aPanel)
		{
		panel = aPanel;
		}
	
	@Override
	public final void actionPerformed(ActionEvent e)
		{
		// Updates the caution label for the new color choice.
		panel.updateClassifierControls();
		}
	}
