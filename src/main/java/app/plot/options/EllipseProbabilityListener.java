package app.plot.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The drawing needs p strictly below 1, since a p of 1 makes the ellipse radius infinite.
 */
final class EllipseProbabilityListener implements ActionListener
	{
	private EllipseOptionsPanel panel;
	
	EllipseProbabilityListener(EllipseOptionsPanel aPanel)
		{
		panel = aPanel;
		}
	
	@Override
	public final void actionPerformed(ActionEvent e)
		{
		// Warns about a probability that is no number or not between 0 and 1.
		panel.validateProbability();
		}
	}
