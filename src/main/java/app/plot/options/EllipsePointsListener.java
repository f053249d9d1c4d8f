package app.plot.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps at least one of points and ellipses shown after each change.
 */
final class EllipsePointsListener implements ActionListener
	{
	private EllipseOptionsPanel panel;
	
	EllipsePointsListener(EllipseOptionsPanel aPanel)
		{
		panel = aPanel;
		}
	
	@Override
	public final void actionPerformed(ActionEvent e)
		{
		// Restores the points box if both ellipses and points are off.
		panel.validateSelection();
		}
	}
