/*
 * Passes show points actions to validateSelection, which re-ticks points when hulls are off as
 * well.
 */
package app.plot.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HullPointsListener implements ActionListener
	{
	private HullOptionsPanel panel;
	
	HullPointsListener(HullOptionsPanel aPanel)
		{
		panel = aPanel;
		}
	
	@Override
	public final void actionPerformed(ActionEvent e)
		{
		panel.validateSelection();
		}
	}
