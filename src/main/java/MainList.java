/*
 * Shows the main list of entries. Position 0 is a fixed New Entry item, and each later position i
 * shows the name str[i-1] held by the main midlet. Commands on the list open the editor, view,
 * rename, delete, search, settings and exit screens, and most of them push this list onto the
 * midlet's back stack first so the other screens can return to it. The static index keeps the
 * selection across rebuilt lists, and setParametr(String) re-sorts the names and builds a fresh
 * list that replaces the shared instance.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class MainList extends List implements CommandListener, DisplayEkran {

	private static MainList instance = null;
	/**
	 * These static commands take their labels from the shared I18N_ instance when the class loads.
	 * An I18N_ must therefore be constructed before MainList is first used, or getThisI18N returns
	 * null and initialization fails.
	 */
	private static Command
		newEntryCmd = new Command(I18N_.getThisI18N().getViewStr("< New Entry >"), Command.SCREEN, 2);
	public static Command
		deleteCmd = new Command(I18N_.getThisI18N().getViewStr("Delete"), Command.SCREEN, 3),
		renameCmd = new Command(I18N_.getThisI18N().getViewStr("Rename"), Command.SCREEN, 4);
	private static Command
		searchCmd = new Command(I18N_.getThisI18N().getViewStr("Search"), Command.SCREEN, 5),
		settingsCmd = new Command(I18N_.getThisI18N().getViewStr("Settings"), Command.SCREEN, 7),
		exitCmd = new Command(I18N_.getThisI18N().getViewStr("Exit"), Command.BACK, 9);
	public static boolean sortByName = true; //<true> - Sorting By Name (otherwise <false> - Sorting By Date).
	/**
	 * Shared across instances. Position 0 is the New Entry item and position n refers to str[n-1].
	 */
	public static int index = 0;			//Select elem/item in List (index)

	public MainList() {
		//List(title, listType)(List.IMPLICIT=3)
		super(I18N_.getThisI18N().getViewStr("MiniPadRus"), List.IMPLICIT);
		append(I18N_.getThisI18N().getViewStr("  < New Entry >   "), null);
		//add COMMANDS
		addAllCommand();
		instance = this;
	}

	public MainList(String [] strElements) {
		//List(title, listType, elements[], elementImage[])(images-null)
		super(I18N_.getThisI18N().getViewStr("MiniPadRus"), List.IMPLICIT, strElements, null);
		// Inserting at 0 shifts every name down by one, which is why the name for position n is
		// str[n-1].
		insert(0, I18N_.getThisI18N().getViewStr("  < New Entry >   "), null);
		//add COMMANDS
		addAllCommand();
		setSelectedIndex(index, true); //set the current File
		instance = this;
	}

	private void addAllCommand() {
		addCommand(newEntryCmd);
		addCommand(deleteCmd);
		addCommand(renameCmd);
		addCommand(searchCmd);
		addCommand(settingsCmd);
		addCommand(exitCmd);
		setCommandListener(this);
	}

	public static MainList getInstance() {
		return instance;
	}

	/**
	 * Wraps to 1 instead of 0 so the New Entry item is skipped; for example, with size 4 (New
	 * Entry plus three names), index 3 goes to 1.
	 */
	public void plusIndex() {
		//wraps from the last entry back to the first (0 - no use)
		if(index < size() - 1) index++;
		else index = 1;
		setSelectedIndex(index, true);
	}

	/**
	 * From index 1 it wraps to the last position, for example 3 when size is 4, so it never stops
	 * on the New Entry item.
	 */
	public void minusIndex() {
		//starts from 1 (0 - no use)
		if(index == 1) index = size() - 1;
		else index--;
		setSelectedIndex(index, true);
	}

	//from DisplayEkran
	public Displayable setParametr() {
		return instance;
	}
	/**
	 * When names exist, sorts them by name or by date according to sortByName and constructs a new
	 * MainList, whose constructor replaces instance; that new list is returned. With no names the
	 * existing list is returned unchanged.
	 */
	public Displayable setParametr(String newMode) {
		MiniPadRus pro = MiniPadRus.getInstance();
		if(pro.str != null) {
			if(sortByName) pro.sortABC();
			else pro.sort123();
			new MainList(pro.str);
		}
		return instance;
	}
	public Displayable setParametr(String string, String newMode) {
		//String to Name, String to Mode - need not
		return setParametr("");
	}

	public void commandAction(Command command, Displayable displayable) {
		MiniPadRus miniPad = MiniPadRus.getInstance();
		Display display = Display.getDisplay(miniPad);
		// Exits at once when autoExit is false; otherwise shows ExitForm to ask for confirmation.
		if (command == exitCmd) {
			if(MiniPadRus.getInstance().autoExit == false) miniPad.quit();
			else display.setCurrent(new ExitForm());
		}
		if(command == newEntryCmd) {
			miniPad.backEkran.push(instance);
			display.setCurrent(EditFile.getInstance().setParametr());
		}
	//SearchName
		if (command == searchCmd) {
			// Search needs at least three names; with fewer, the command does nothing.
			if(miniPad.str == null || miniPad.str.length <= 2) return;
			miniPad.backEkran.push(instance);
			display.setCurrent(SearchName.getInstance());
		}
		 // Read only after the exit, new-entry and search checks, since those commands ignore the
		 // selection. The checks are separate ifs, each matching a different command.
		 index = getSelectedIndex(); //update index from user select
		 if(command == deleteCmd) {
			// Position 0 is the New Entry item, not a record, so delete and rename ignore it.
			if(index == 0) return;
			// The list row is removed first. The name at str[index-1] is then handed to a
			// DeleteRMS thread before delString removes it from the array, and this order keeps
			// index-1 pointing at the chosen name.
			delete(index);
			//deleting RMS FileName
			new DeleteRMS(miniPad.str[index -1]).start();
			//deleting MiniPadRus FileName
			miniPad.delString(index -1);
		}
		// Selecting position 0 opens the editor for a new entry. Any other position opens the view
		// form with the list size, the position and the name.
		if(command == SELECT_COMMAND) {
			miniPad.backEkran.push(instance);
			if(index == 0)
				display.setCurrent(EditFile.getInstance().setParametr());
			else {
				//File idx = <index-1>
				FileForm.getInstance().viewArrayInit(size(), index, miniPad.str[index-1]);
				display.setCurrent(FileForm.getInstance().setParametr());
			}
		}
		if(command == renameCmd) {
			if(index == 0) return;
				miniPad.backEkran.push(instance);
				// Opens the name box filled with the current name and the record read from storage
				// for position index-1.
				display.setCurrent(FileNameBox.getInstance()
				  .setParametr(miniPad.str[index-1], RmsIOThread.readRec(miniPad.str[index-1], index-1)));
		}
		// Unlike the other screen changes, settings does not push this list onto the back stack.
		if(command == settingsCmd) {
			display.setCurrent(SettingsList.getInstance());
		}
	}

}
