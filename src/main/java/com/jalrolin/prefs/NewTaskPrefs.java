/*
 * Persists daily and repeat task slots in "jalrolin_newTask" and drives the task list held by
 * ItemStore. refreshTasks re-picks daily tasks when the stored date is not today, seeds repeat
 * tasks once, then loads both sets into ItemStore, daily tasks first. addTaskProgress and
 * completeTask work on that loaded list. The first counts game events toward a matching task and
 * writes the progress back to its slot. The second pays rewards, then either swaps a finished
 * repeat task for a new one or marks a daily one as claimed.
 */
package com.jalrolin.prefs;

import com.game.core.manager.ItemStore;
import com.game.core.manager.TaskManager;
import com.game.core.model.rank.RankItem;
import com.game.model.task.TaskInfo;
import com.game.model.task.UserTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NewTaskPrefs extends PrefsBase {
	private static NewTaskPrefs instance = new NewTaskPrefs();

	public static NewTaskPrefs getInstance() {
		return instance;
	}

	private NewTaskPrefs() {
		super("jalrolin_newTask");
	}

	/**
	 * Returns the daily slot holding taskId, or 0 when none does, so an unknown id maps onto slot
	 * 0.
	 */
	private int findDayTaskIndex(int taskId) {
		int flag = 0;
		int size = getInt("dayTaskSize");
		for (int i = 0; i < size; i++) {
			if (getInt("dayTaskId" + i) == taskId) {
				flag = i;
				break;
			}
		}
		return flag;
	}

	/**
	 * The same lookup over the repeat slots, which also yields 0 when the id is absent.
	 */
	private int findRepeatTaskIndex(int taskId) {
		int flag = 0;
		int size = getInt("repeatTaskSize");
		for (int i = 0; i < size; i++) {
			if (getInt("repeatTaskId" + i) == taskId) {
				flag = i;
				break;
			}
		}
		return flag;
	}

	/**
	 * Seeds repeat slots only while "repeatTaskSize" is 0, one per task from pickOneOfEachType;
	 * later calls keep the stored set.
	 */
	private void initRepeatTasks() {
		int sizeInDb = getInt("repeatTaskSize");
		List<TaskInfo> tasks = TaskManager.getInstance().pickOneOfEachType();
		if (sizeInDb == 0) {
			for (int i = 0; i < tasks.size(); i++) {
				int taskId = tasks.get(i).getId();
				putInt("repeatTaskId" + i, taskId);
				sizeInDb++;
			}
			putInt("repeatTaskSize", sizeInDb);
		}
	}

	/**
	 * Does nothing for an id ItemStore does not hold, and pays nothing until progress reaches the
	 * target count. Rewards are applied before the task type decides what happens to the finished
	 * task.
	 */
	public final void completeTask(int taskId) {
		List<UserTask> userTasks = ItemStore.getInstance().getItems();
		UserTask userTask = ItemStore.getInstance().getItem(taskId);

		if (userTask != null) {
			int target = userTask.getTaskInfo().getTargetCount();
			if (userTask.getProgress() >= target) {

				List rewards = userTask.getTaskInfo().getRewards();

                ItemStore.getInstance();
                ItemStore.applyScaledRewards(rewards);

				int taskType = userTask.getTaskInfo().getTaskType();
				// Type 2: createItem builds a fresh task that replaces the old one in both the
				// list and ItemStore's map. The slot then stores the new id with progress 0.
				if (taskType == 2) {
					int i = findRepeatTaskIndex(taskId);
                    ItemStore.getInstance();
                    UserTask newUserTask = ItemStore.createItem(taskId);
					for (int j = 0; j < userTasks.size(); j++) {
						UserTask oldUserTask = userTasks.get(j);
						if (oldUserTask.getTaskId() == taskId) {
							userTasks.set(j, newUserTask);
                            ItemStore.getInstance().getItemMap().remove(taskId);
                            ItemStore.getInstance().getItemMap().put(newUserTask.getTaskId(), newUserTask);
							System.out.println("---UserTask-Map----size----:" + ItemStore.getInstance().getItemMap().size()
											+ "---list---:" + userTasks.size());
                            for (Map.Entry entry : (Set<Map.Entry>) ItemStore.getInstance().getItemMap().entrySet()) {
								System.out.println("--//UserTask-Map-----" + entry.getKey() + "--" + ((UserTask) entry.getValue()).toString());
                            }
                            break;
						}
					}
					putInt("repeatTaskId" + i, newUserTask.getTaskId());
					putInt("repeatTaskFinish" + i, 0);// 新任务的完成度为0
				} else if (taskType == 1) {
					int i = findDayTaskIndex(taskId);
					putInt("isGetReward" + i, 1);// 1表示领取过了奖励
					userTask.setRewardState(1);
				}
			}
			// Stores the list back, including any repeat task swapped above.
			ItemStore.getInstance().replaceItems(userTasks);
		}
	}

	/**
	 * The break means only the first task whose event type equals type advances. For event type 9
	 * the amount is divided by 100 with integer division: 250 adds 2 and 99 adds 0. Reward state
	 * becomes 2 once the target is reached, unless it is already 1.
	 */
	public final void addTaskProgress(int type, int progress) {
		List<UserTask> tasks = ItemStore.getInstance().getItems();
		for (int i = 0; i < tasks.size(); i++) {
			UserTask task = tasks.get(i);
			int taskType = task.getTaskInfo().getEventType();
			if (taskType != type) {
				continue;
			}
			int incrementProgress = progress;
			if (taskType == 9) {
				incrementProgress = progress / 100;
			}
			int curProgress = task.getProgress() + incrementProgress;
			task.setProgress(curProgress);
			if (task.getTaskInfo().getTaskType() == 1) {
				int index = findDayTaskIndex(task.getTaskId());
				putInt("dayTaskFinish" + index, task.getProgress());
			}
			if (task.getTaskInfo().getTaskType() == 2) {
				int index = findRepeatTaskIndex(task.getTaskId());
				putInt("repeatTaskFinish" + index, task.getProgress());
			}
			if ((curProgress >= task.getTaskInfo().getTargetCount()) && (task.getRewardState() != 1)) {
				task.setRewardState(2);
			}
			break;
		}
		ItemStore.getInstance().replaceItems(tasks);
	}

	/**
	 * On a new date, a first run (dayTaskSize 0) fills the slots and sets dayTaskSize. Later dates
	 * overwrite the first dbTasks.size() slots, clear their reward flag and progress, and leave
	 * dayTaskSize unchanged.
	 */
	public final void refreshTasks() {
		String date = getString("daytaskDate", null);
		String todayDate = UserPrefs.getInstance().getTodayDate();
		List<TaskInfo> dbTasks = TaskManager.getInstance().pickBattleTeam();
		if (date == null || !date.equals(todayDate)) {
			int sizeInDb = getInt("dayTaskSize");
			if (sizeInDb == 0) {
				for (int i = 0; i < dbTasks.size(); i++) {
					int taskId = dbTasks.get(i).getId();
					putInt("dayTaskId" + i, taskId);
					putInt("isGetReward" + i, 0);// 0表示没有领取过奖励,1表示领取过了
					sizeInDb++;
				}
				putInt("dayTaskSize", sizeInDb);
			} else {
				for (int i = 0; i < dbTasks.size(); i++) {
					int taskId = dbTasks.get(i).getId();
					putInt("dayTaskId" + i, taskId);
					putInt("isGetReward" + i, 0);// 0表示没有领取过奖励,1表示领取过了
					putInt("dayTaskFinish" + i, 0);
				}
			}
			putString("daytaskDate", todayDate);
		}
		initRepeatTasks();
		int daySize = getInt("dayTaskSize");
		int repeatSize = getInt("repeatTaskSize");
		List<UserTask> tasks = new ArrayList<UserTask>();
		for (int i = 0; i < daySize; i++) {
			// Each slot becomes a RankItem used as a UserTask; repeat tasks get no stored reward
			// state, unlike daily ones.
			UserTask task = new RankItem();
			int taskId = getInt("dayTaskId" + i);
			int finish = getInt("dayTaskFinish" + i);
			int isGetReward = getInt("isGetReward" + i);
			task.setTaskId(taskId);
			task.setProgress(finish);
			task.setRewardState(isGetReward);
			tasks.add(task);
		}
		for (int i = 0; i < repeatSize; i++) {
			UserTask task = new RankItem();
			int taskId = getInt("repeatTaskId" + i);
			int finish = getInt("repeatTaskFinish" + i);
			task.setTaskId(taskId);
			task.setProgress(finish);
			tasks.add(task);
		}
		ItemStore.getInstance().loadItems(tasks);
		for (UserTask task : tasks) {
			System.out.println(task.toString());
		}
	}

}
