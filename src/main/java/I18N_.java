/*
 * Supplies the user-visible text in English or Russian. Building an instance checks the device
 * locale and, in a Russian locale, fills a table that maps each English caption to its Russian
 * form. The instance then registers itself as the shared one, which other classes fetch through
 * getThisI18N. getViewStr translates short captions by exact key, while getAlertText picks longer
 * messages by numeric position.
 */
import java.util.Hashtable;

public class I18N_ {

	/**
	 * Set by every constructor call, so getThisI18N returns the newest instance, and null until
	 * one is built.
	 */
	private static I18N_ i18nLocal = null;
	private Hashtable titleArray;
	/**
	 * Static while the table belongs to each instance: once one instance sees a Russian locale,
	 * the flag stays true for later instances even if they built no table.
	 */
	private static boolean rusLanguage = false;

	public I18N_() {
		// The locale property may be absent, in which case s is null and the English texts are
		// used. The test matches "ru" or "RU" anywhere in the string, so both "ru-RU" and "RU"
		// switch to Russian.
		String s = System.getProperty("microedition.locale"); //chk locale
		if(s != null && (s.indexOf("ru") >= 0 || s.indexOf("RU") >= 0)) {
			rusLanguage = true;
			titleArray = new Hashtable(55);
			titleArray.put("MiniPadRus", "Записнушка");
			titleArray.put("Sort by Date", "Сорт. по дате");
			titleArray.put("Sort by Name", "Сорт. по имени");
			titleArray.put("About", "О программе");
			titleArray.put("Exit", "Выход");
			titleArray.put("Name:", "Имя:");
			titleArray.put("Editor", "Редактировать");
			titleArray.put("Save", "Сохранить");
			titleArray.put("Ok", "Ok");
			titleArray.put("Cancel", "Отказаться");
			titleArray.put("Back", "Назад");
			titleArray.put("Edit", "Ввод");
			// Keys must match exactly, spaces included: this padded caption and the unpadded "<
			// New Entry >" below are separate entries with separate translations.
			titleArray.put("  < New Entry >   ", " <Новая запись> ");
			titleArray.put("< New Entry >", "< Новая запись >");
			titleArray.put("Entries: ", "Записей: ");
			titleArray.put("Next", "Следующий");
			titleArray.put("Rename", "Переименовать");
			titleArray.put("Delete", "Удалить");
			titleArray.put("Yes", "Да");
			titleArray.put("No", "Нет");
			titleArray.put("Save (auto)", "Сохранить авт.");
			titleArray.put("Insert Line", "Перевод строки");
			titleArray.put("Save&Continue", "Сохр&Продолжить");
			titleArray.put("Save As...", "Сохранить как");
			titleArray.put("Entry Name", "Имя записи");
			titleArray.put("<One Moment :) >", "<Секундочку :) >");
			titleArray.put("RMS Error", "Ошибка записи");
			titleArray.put("Confirm on Exit", "Запрос выхода");
			titleArray.put("Are you sure?", "Вы уверены?");
			titleArray.put("Search Name", "Поиск имени");
			titleArray.put("Founds: ", "Найдено: ");
			titleArray.put("Search", "Поиск");
			titleArray.put("View all Records", "Все записи");
			titleArray.put("Begin Search", "Начать поиск");
			titleArray.put("Settings", "Настройки");
			titleArray.put("Password", "Пароль");
			titleArray.put("New Password", "Новый пароль");
			titleArray.put("Confirm Password", "Повторить пароль");
			titleArray.put("Use Password", "Применять пароль");
			titleArray.put("Enter Password", "Введите пароль");
			titleArray.put("Sorting Method", "Сортировка");
			titleArray.put("Tips", "Подсказка");
			titleArray.put("Warning!", "Внимание!");
			titleArray.put("AutoSave", "Автосохранение");
			titleArray.put("General", "Общие");
			titleArray.put("Named Method", "Метод именования");
			titleArray.put("Name + Number", "Имя + порядковый номер");
			titleArray.put("Name + Date", "Имя + текущая дата");
			titleArray.put("#", "N");
			titleArray.put("Empty", "Пустая");
			titleArray.put("Update Data", "Обновление RMS");
		}
		i18nLocal = this;
	}

	public static I18N_ getThisI18N() {
		return i18nLocal;
	}

	/**
	 * Looks up the caption only in Russian mode and falls back to the English argument when no
	 * entry exists, so an untranslated caption shows in English rather than as null. For example
	 * "Sort by Date" gives "Сорт. по дате", while an unknown key such as "Foo" comes back as
	 * "Foo".
	 */
	public final String getViewStr(String enLang) {
		String rusLang = null;
		try{
			if(rusLanguage) rusLang = (String)titleArray.get(enLang);
		} catch (Throwable e){}
		if(rusLang != null) return rusLang;
		else return enLang;
	}

	/**
	 * textID is a position in a twelve-entry array, 0 to 11. The Russian and English arrays share
	 * the same order, so one ID names the same message in both languages. An ID outside that range
	 * throws ArrayIndexOutOfBoundsException. The array is rebuilt on each call.
	 */
	public String getAlertText(int textID) {
		if(rusLanguage) {
			String alertArray[] = {
			  //  (alertAbout)
			  "\"Записнушка\" v2.7m\n" + "Автор: Example Dev (dev@mail.example)\n" + "http://minipad.example",
			  //  (alertError)
			  "Системная ошибка:\n" + "\"Don't read file.\"\n" + "Пожалуйста, перезагрузите телефон (выключите/включите).",
			  //  (name already exists)
			  "Запись с таким именем уже существует! Введите другое имя!",
			  //  (unknown error)
			  "Неизвестная ошибка",
			  //  (FoundsWarning):
			  "Запись с таким именем не найдена.",
			  //  (rms full)
			  "Нет места на диске!",
			  //  (sort by date)
			  "Сортировка \"По Дате\" замедляет загрузку программы.",
			  //  (incorrect password)
			  "Правильно введите пароль!",
			  // (settings tip)
			  "Изменение текущих настроек в меню \"Настройки\".",
			  // (autoname)
			  "Автоматически генерировать имя < Новой Записи > из первых слов заметки и номера (или текущей даты).",
			  // (confirm on exit note)
			  "Запрашивать ли подтверждение при выходе из программы.",
			  // (password note)
			  "Установка пароля на вход в программу."
			};
			return alertArray[textID];
		}
		// Reached only when the Russian flag is false.
		String alertArray[] = {
		  //  (alertAbout)
		  "\"MiniPadRus\" v2.7m\n" + "Author: Example Dev (dev@mail.example)\n" + "http://minipad.example\n" + "Not for commercial use!",
		  //  (alertError)
		  "System Error:\n" + "\"Don't read file.\"\n" + "Please, reboot phone (off/on).",
		  //  (name already exists)
		  "This Name already exist! Enter another name!",
		  //  (unknown error)
		  "Unknown Error",
		  //  (FoundsWarning):
		  "Record not found.",
		  //  (rms full)
		  "Disk Full Occupied!",
		  //  (sort by date)
		  "If you set \"Sort by date\", programm may load slowly.",
		  //  (incorrect password)
		  "Correctly enter password!",
		  // (settings tip)
		  "Change specific settings at \"Settings\" Menu.",
		  // (autoname)
		  "In this case, the Name of < New Record > automatically generate.",
		  // (confirm on exit note)
		  "Best use (recommend).",
		  // (password note)
		  "Set Password for Programm loading."
		};
		return alertArray[textID];
	}
}
