/*
 * Passes each action on to the ellipse options panel so it refreshes its classifier controls; the
 * event itself is ignored.
 */
package app.plot.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EllipseClassifierListener implements ActionListener
	{
	private EllipseOptionsPanel panel;
	
	EllipseClassifierListener(EllipseOptionsPanel aPanel)
		{
		panel = aPanel;
		}
	
	@Override
	public final void actionPerformed(ActionEvent e)
		{
		panel.updateClassifierControls();
		}
	}
