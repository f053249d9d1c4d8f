/*
 * Has the ellipse options panel recompute which of its controls are enabled whenever an action
 * fires.
 */
package app.plot.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EllipseDrawListener implements ActionListener
	{
	private EllipseOptionsPanel panel;
	
	EllipseDrawListener(EllipseOptionsPanel aPanel)
		{
		panel = aPanel;
		}
	
	@Override
	public final void actionPerformed(ActionEvent e)
		{
		panel.updateEnabled();
		}
	}
