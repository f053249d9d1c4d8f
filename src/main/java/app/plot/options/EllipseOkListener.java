/*
 * Applies the ellipse options panel's settings when an action fires; the event's details go
 * unused.
 */
package app.plot.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EllipseOkListener implements ActionListener
	{
	private EllipseOptionsPanel panel;
	
	EllipseOkListener(EllipseOptionsPanel aPanel)
		{
		panel = aPanel;
		}
	
	@Override
	public final void actionPerformed(ActionEvent e)
		{
		panel.applySettings();
		}
	}
