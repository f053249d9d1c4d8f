/*
 * Hides the window that holds the ellipse options panel, reached through its root pane's parent,
 * without applying any setting.
 */
package app.plot.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EllipseCancelListener implements ActionListener
	{
	private EllipseOptionsPanel panel;
	
	EllipseCancelListener(EllipseOptionsPanel aPanel)
		{
		panel = aPanel;
		}
	
	@Override
	public final void actionPerformed(ActionEvent e)
		{
		panel.getRootPane().getParent().setVisible(false);
		}
	}
