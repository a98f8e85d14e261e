/*
 * Chooses between a French and an English text from the language code stored for a player. Only
 * "en", in any letter case, selects English, so a missing row or a null code falls back to French.
 */
package com.telsadex.fr.language;

import com.telsadex.fr.TelsaDex;

import java.util.UUID;

public class LanguageManager {

	private static final LanguageManager instance = new LanguageManager();

	public boolean isFrench(UUID uuid) {
		return "fr".equalsIgnoreCase(TelsaDex.getPlayersInfos().getLanguage(uuid));
	}

	public boolean isEnglish(UUID uuid) {
		return "en".equalsIgnoreCase(TelsaDex.getPlayersInfos().getLanguage(uuid));
	}

	public String returnStringPlayerLanguage(UUID uuid, String messageinfr, String messageinen) {
		return isEnglish(uuid) ? messageinen : messageinfr;
	}

	public static LanguageManager getInstance() {
		return instance;
	}
}
