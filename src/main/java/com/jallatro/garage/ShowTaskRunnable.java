/*
 * Completes, through GameFacade, the ItemStore task at CarTaskScreen.selectedIndex, using that
 * task definition's id.
 */
package com.jallatro.garage;

import com.game.core.GameFacade;
import com.game.core.manager.ItemStore;
import com.game.model.task.Task;

final class ShowTaskRunnable implements Runnable
{
	@Override
	public final void run()
	{
		GameFacade.getInstance().completeTask(((Task) ItemStore.getInstance()
				.getItems().get(CarTaskScreen.selectedIndex)).getDefinition().getId());
	}
}
