/*
 * Declares plural-string handles on Res.plurals that are built lazily. Each handle lists, for
 * every locale it covers, which compiled .cvr strings file holds its entry, plus the byte offset
 * and length of that entry in the file. When a plural is read, the resources library matches the
 * current locale against each ResourceItem's qualifier set and reads only the chosen item's span.
 * The item with an empty qualifier set is the fallback. The properties share no state except the
 * .cvr files they point into. Within each file, the spans sit in the same order as the properties
 * below, in increasing offsets that never overlap. The file-level opt-in lets every declaration
 * here call the library's constructors that are marked as internal resource API.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package org.galdevel.core.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem

/**
 * An extension property cannot hold a backing field, so the lazy delegate lives in one top-level
 * field. The handle is therefore built once per process on its first read, and every later read
 * returns that same object, whatever Res.plurals receiver is used. Kotlin's default lazy mode
 * synchronizes the first read, so concurrent first reads still build only one instance. This key
 * lists the most locales of any property here. Its list is the only one that includes ca, el, gl,
 * he, hr, ht, is and sq.
 */
internal val Res.plurals.delete_messages: PluralStringResource by
  lazy {
      // The id joins the "plurals:" prefix with the key, and the key repeats the property name. In
      // every file listed, this entry's span starts at offset 10, and only the length changes per
      // locale. The default entry covers bytes 10 to 92 (10 + 83 − 1), while the ga entry runs 379
      // bytes. Portuguese has two items: a locale with language pt and region BR matches the item
      // carrying both qualifiers, while the item with only the pt language qualifier covers pt
      // without that region. Any locale whose language is not listed falls back to the unqualified
      // item.
      PluralStringResource(
        "plurals:delete_messages", "delete_messages",
        setOf(
          ResourceItem(setOf(LanguageQualifier("bg")),
      "composeResources/org.galdevel.core.resources/values-bg/strings.commonMain.cvr", 10, 163),
          ResourceItem(setOf(LanguageQualifier("ca")),
      "composeResources/org.galdevel.core.resources/values-ca/strings.commonMain.cvr", 10, 91),
          ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/org.galdevel.core.resources/values-cs/strings.commonMain.cvr", 10, 134),
          ResourceItem(setOf(LanguageQualifier("de")),
      "composeResources/org.galdevel.core.resources/values-de/strings.commonMain.cvr", 10, 99),
          ResourceItem(setOf(LanguageQualifier("el")),
      "composeResources/org.galdevel.core.resources/values-el/strings.commonMain.cvr", 10, 139),
          ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/org.galdevel.core.resources/values-es/strings.commonMain.cvr", 10, 111),
          ResourceItem(setOf(LanguageQualifier("et")),
      "composeResources/org.galdevel.core.resources/values-et/strings.commonMain.cvr", 10, 87),
          ResourceItem(setOf(LanguageQualifier("fi")),
      "composeResources/org.galdevel.core.resources/values-fi/strings.commonMain.cvr", 10, 99),
          ResourceItem(setOf(LanguageQualifier("fr")),
      "composeResources/org.galdevel.core.resources/values-fr/strings.commonMain.cvr", 10, 103),
          ResourceItem(setOf(LanguageQualifier("ga")),
      "composeResources/org.galdevel.core.resources/values-ga/strings.commonMain.cvr", 10, 379),
          ResourceItem(setOf(LanguageQualifier("gl")),
      "composeResources/org.galdevel.core.resources/values-gl/strings.commonMain.cvr", 10, 91),
          ResourceItem(setOf(LanguageQualifier("he")),
      "composeResources/org.galdevel.core.resources/values-he/strings.commonMain.cvr", 10, 178),
          ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/org.galdevel.core.resources/values-hr/strings.commonMain.cvr", 10, 116),
          ResourceItem(setOf(LanguageQualifier("ht")),
      "composeResources/org.galdevel.core.resources/values-ht/strings.commonMain.cvr", 10, 79),
          ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/org.galdevel.core.resources/values-hu/strings.commonMain.cvr", 10, 103),
          ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/org.galdevel.core.resources/values-is/strings.commonMain.cvr", 10, 91),
          ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/org.galdevel.core.resources/values-it/strings.commonMain.cvr", 10, 99),
          ResourceItem(setOf(LanguageQualifier("ja")),
      "composeResources/org.galdevel.core.resources/values-ja/strings.commonMain.cvr", 10, 98),
          ResourceItem(setOf(LanguageQualifier("ko")),
      "composeResources/org.galdevel.core.resources/values-ko/strings.commonMain.cvr", 10, 98),
          ResourceItem(setOf(LanguageQualifier("lt")),
      "composeResources/org.galdevel.core.resources/values-lt/strings.commonMain.cvr", 10, 186),
          ResourceItem(setOf(LanguageQualifier("nl")),
      "composeResources/org.galdevel.core.resources/values-nl/strings.commonMain.cvr", 10, 99),
          ResourceItem(setOf(LanguageQualifier("no")),
      "composeResources/org.galdevel.core.resources/values-no/strings.commonMain.cvr", 10, 91),
          ResourceItem(setOf(LanguageQualifier("pl")),
      "composeResources/org.galdevel.core.resources/values-pl/strings.commonMain.cvr", 10, 182),
          ResourceItem(setOf(LanguageQualifier("pt"), RegionQualifier("BR")),
      "composeResources/org.galdevel.core.resources/values-pt-rBR/strings.commonMain.cvr", 10, 99),
          ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/org.galdevel.core.resources/values-pt/strings.commonMain.cvr", 10, 91),
          ResourceItem(setOf(LanguageQualifier("ro")),
      "composeResources/org.galdevel.core.resources/values-ro/strings.commonMain.cvr", 10, 132),
          ResourceItem(setOf(LanguageQualifier("ru")),
      "composeResources/org.galdevel.core.resources/values-ru/strings.commonMain.cvr", 10, 286),
          ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/org.galdevel.core.resources/values-sk/strings.commonMain.cvr", 10, 154),
          ResourceItem(setOf(LanguageQualifier("sl")),
      "composeResources/org.galdevel.core.resources/values-sl/strings.commonMain.cvr", 10, 173),
          ResourceItem(setOf(LanguageQualifier("sq")),
      "composeResources/org.galdevel.core.resources/values-sq/strings.commonMain.cvr", 10, 87),
          ResourceItem(setOf(LanguageQualifier("sr")),
      "composeResources/org.galdevel.core.resources/values-sr/strings.commonMain.cvr", 10, 164),
          ResourceItem(setOf(LanguageQualifier("srp")),
      "composeResources/org.galdevel.core.resources/values-srp/strings.commonMain.cvr", 10, 156),
          ResourceItem(setOf(LanguageQualifier("sv")),
      "composeResources/org.galdevel.core.resources/values-sv/strings.commonMain.cvr", 10, 99),
          ResourceItem(setOf(LanguageQualifier("tr")),
      "composeResources/org.galdevel.core.resources/values-tr/strings.commonMain.cvr", 10, 83),
          ResourceItem(setOf(LanguageQualifier("uk")),
      "composeResources/org.galdevel.core.resources/values-uk/strings.commonMain.cvr", 10, 294),
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
      "composeResources/org.galdevel.core.resources/values-zh-rCN/strings.commonMain.cvr", 10, 82),
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
      "composeResources/org.galdevel.core.resources/values-zh-rTW/strings.commonMain.cvr", 10, 58),
          ResourceItem(setOf(),
      "composeResources/org.galdevel.core.resources/values/strings.commonMain.cvr", 10, 83)
        )
      )
    }

/**
 * Fewer locales are covered here than for delete_messages. A locale such as ca or ko, which has
 * its own delete_messages item, gets no match here. It therefore reads the unqualified item
 * instead, so the two plurals can appear in different languages on the same screen.
 */
internal val Res.plurals.log_retention_days_quantity: PluralStringResource by
  lazy {
      // Offsets differ between files because each file's earlier spans have different lengths. In
      // bg this entry starts at 174, right after delete_messages ends at 173 (10 + 163). In ru it
      // starts at 297, after 10 + 286. In the default file it starts at 94, after the 10..92 span.
      // If a string in one .cvr file changes length, only the later spans in that same file move.
      // Every offset listed after that point for that path must then move with it, or the library
      // reads bytes that belong to a neighbouring entry.
      PluralStringResource(
        "plurals:log_retention_days_quantity", "log_retention_days_quantity",
        setOf(
          ResourceItem(setOf(LanguageQualifier("bg")),
      "composeResources/org.galdevel.core.resources/values-bg/strings.commonMain.cvr", 174, 79),
          ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/org.galdevel.core.resources/values-cs/strings.commonMain.cvr", 145, 106),
          ResourceItem(setOf(LanguageQualifier("de")),
      "composeResources/org.galdevel.core.resources/values-de/strings.commonMain.cvr", 110, 71),
          ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/org.galdevel.core.resources/values-es/strings.commonMain.cvr", 122, 75),
          ResourceItem(setOf(LanguageQualifier("et")),
      "composeResources/org.galdevel.core.resources/values-et/strings.commonMain.cvr", 98, 79),
          ResourceItem(setOf(LanguageQualifier("fi")),
      "composeResources/org.galdevel.core.resources/values-fi/strings.commonMain.cvr", 110, 83),
          ResourceItem(setOf(LanguageQualifier("fr")),
      "composeResources/org.galdevel.core.resources/values-fr/strings.commonMain.cvr", 114, 75),
          ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/org.galdevel.core.resources/values-hu/strings.commonMain.cvr", 114, 71),
          ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/org.galdevel.core.resources/values-it/strings.commonMain.cvr", 110, 79),
          ResourceItem(setOf(LanguageQualifier("ja")),
      "composeResources/org.galdevel.core.resources/values-ja/strings.commonMain.cvr", 109, 54),
          ResourceItem(setOf(LanguageQualifier("pl")),
      "composeResources/org.galdevel.core.resources/values-pl/strings.commonMain.cvr", 193, 106),
          ResourceItem(setOf(LanguageQualifier("ro")),
      "composeResources/org.galdevel.core.resources/values-ro/strings.commonMain.cvr", 143, 92),
          ResourceItem(setOf(LanguageQualifier("ru")),
      "composeResources/org.galdevel.core.resources/values-ru/strings.commonMain.cvr", 297, 130),
          ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/org.galdevel.core.resources/values-sk/strings.commonMain.cvr", 165, 106),
          ResourceItem(setOf(LanguageQualifier("sv")),
      "composeResources/org.galdevel.core.resources/values-sv/strings.commonMain.cvr", 110, 75),
          ResourceItem(setOf(LanguageQualifier("uk")),
      "composeResources/org.galdevel.core.resources/values-uk/strings.commonMain.cvr", 305, 130),
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
      "composeResources/org.galdevel.core.resources/values-zh-rCN/strings.commonMain.cvr", 93, 54),
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
      "composeResources/org.galdevel.core.resources/values-zh-rTW/strings.commonMain.cvr", 69, 54),
          ResourceItem(setOf(),
      "composeResources/org.galdevel.core.resources/values/strings.commonMain.cvr", 94, 71)
        )
      )
    }

/**
 * This property covers exactly the same locale set as log_retention_days_quantity. A locale that
 * falls back to the default for one of them therefore falls back for the other too, and the two
 * retention texts stay in one language.
 */
internal val Res.plurals.log_retention_hours: PluralStringResource by
  lazy {
      // Each span begins after the log_retention_days_quantity span in the same file. For example,
      // uk covers bytes 436 to 577 (436 + 142 − 1), and the next uk span below starts at 579. The
      // default file covers 166 to 232. The zh-rCN and zh-rTW items use separate files with
      // different offsets (148 and 124), even though their lengths are equal. The region qualifier
      // alone decides which of the two is read.
      PluralStringResource(
        "plurals:log_retention_hours", "log_retention_hours",
        setOf(
          ResourceItem(setOf(LanguageQualifier("bg")),
      "composeResources/org.galdevel.core.resources/values-bg/strings.commonMain.cvr", 254, 75),
          ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/org.galdevel.core.resources/values-cs/strings.commonMain.cvr", 252, 114),
          ResourceItem(setOf(LanguageQualifier("de")),
      "composeResources/org.galdevel.core.resources/values-de/strings.commonMain.cvr", 182, 71),
          ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/org.galdevel.core.resources/values-es/strings.commonMain.cvr", 198, 67),
          ResourceItem(setOf(LanguageQualifier("et")),
      "composeResources/org.galdevel.core.resources/values-et/strings.commonMain.cvr", 178, 67),
          ResourceItem(setOf(LanguageQualifier("fi")),
      "composeResources/org.galdevel.core.resources/values-fi/strings.commonMain.cvr", 194, 71),
          ResourceItem(setOf(LanguageQualifier("fr")),
      "composeResources/org.galdevel.core.resources/values-fr/strings.commonMain.cvr", 190, 71),
          ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/org.galdevel.core.resources/values-hu/strings.commonMain.cvr", 186, 63),
          ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/org.galdevel.core.resources/values-it/strings.commonMain.cvr", 190, 63),
          ResourceItem(setOf(LanguageQualifier("ja")),
      "composeResources/org.galdevel.core.resources/values-ja/strings.commonMain.cvr", 164, 50),
          ResourceItem(setOf(LanguageQualifier("pl")),
      "composeResources/org.galdevel.core.resources/values-pl/strings.commonMain.cvr", 300, 114),
          ResourceItem(setOf(LanguageQualifier("ro")),
      "composeResources/org.galdevel.core.resources/values-ro/strings.commonMain.cvr", 236, 84),
          ResourceItem(setOf(LanguageQualifier("ru")),
      "composeResources/org.galdevel.core.resources/values-ru/strings.commonMain.cvr", 428, 126),
          ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/org.galdevel.core.resources/values-sk/strings.commonMain.cvr", 272, 114),
          ResourceItem(setOf(LanguageQualifier("sv")),
      "composeResources/org.galdevel.core.resources/values-sv/strings.commonMain.cvr", 186, 71),
          ResourceItem(setOf(LanguageQualifier("uk")),
      "composeResources/org.galdevel.core.resources/values-uk/strings.commonMain.cvr", 436, 142),
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
      "composeResources/org.galdevel.core.resources/values-zh-rCN/strings.commonMain.cvr", 148, 50),
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
      "composeResources/org.galdevel.core.resources/values-zh-rTW/strings.commonMain.cvr", 124, 50),
          ResourceItem(setOf(),
      "composeResources/org.galdevel.core.resources/values/strings.commonMain.cvr", 166, 67)
        )
      )
    }

/**
 * The locale set matches log_retention_hours except that Italian is dropped. An Italian locale
 * therefore reads the translated retention text but the unqualified span for this key.
 */
internal val Res.plurals.plurals_hours: PluralStringResource by
  lazy {
      // For ja, the span covers bytes 215 to 258 (215 + 44 − 1), and the ja file's next span
      // starts at 260. For the default file, the span is 234 to 294. In the it file, no span for
      // this key sits between log_retention_hours, which ends at 252, and traceroute_hops, which
      // starts at 254.
      PluralStringResource(
        "plurals:plurals_hours", "plurals_hours",
        setOf(
          ResourceItem(setOf(LanguageQualifier("bg")),
      "composeResources/org.galdevel.core.resources/values-bg/strings.commonMain.cvr", 330, 69),
          ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/org.galdevel.core.resources/values-cs/strings.commonMain.cvr", 367, 108),
          ResourceItem(setOf(LanguageQualifier("de")),
      "composeResources/org.galdevel.core.resources/values-de/strings.commonMain.cvr", 254, 65),
          ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/org.galdevel.core.resources/values-es/strings.commonMain.cvr", 266, 61),
          ResourceItem(setOf(LanguageQualifier("et")),
      "composeResources/org.galdevel.core.resources/values-et/strings.commonMain.cvr", 246, 61),
          ResourceItem(setOf(LanguageQualifier("fi")),
      "composeResources/org.galdevel.core.resources/values-fi/strings.commonMain.cvr", 266, 65),
          ResourceItem(setOf(LanguageQualifier("fr")),
      "composeResources/org.galdevel.core.resources/values-fr/strings.commonMain.cvr", 262, 65),
          ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/org.galdevel.core.resources/values-hu/strings.commonMain.cvr", 250, 57),
          ResourceItem(setOf(LanguageQualifier("ja")),
      "composeResources/org.galdevel.core.resources/values-ja/strings.commonMain.cvr", 215, 44),
          ResourceItem(setOf(LanguageQualifier("pl")),
      "composeResources/org.galdevel.core.resources/values-pl/strings.commonMain.cvr", 415, 108),
          ResourceItem(setOf(LanguageQualifier("ro")),
      "composeResources/org.galdevel.core.resources/values-ro/strings.commonMain.cvr", 321, 78),
          ResourceItem(setOf(LanguageQualifier("ru")),
      "composeResources/org.galdevel.core.resources/values-ru/strings.commonMain.cvr", 555, 120),
          ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/org.galdevel.core.resources/values-sk/strings.commonMain.cvr", 387, 108),
          ResourceItem(setOf(LanguageQualifier("sv")),
      "composeResources/org.galdevel.core.resources/values-sv/strings.commonMain.cvr", 258, 65),
          ResourceItem(setOf(LanguageQualifier("uk")),
      "composeResources/org.galdevel.core.resources/values-uk/strings.commonMain.cvr", 579, 136),
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
      "composeResources/org.galdevel.core.resources/values-zh-rCN/strings.commonMain.cvr", 199, 44),
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
      "composeResources/org.galdevel.core.resources/values-zh-rTW/strings.commonMain.cvr", 175, 44),
          ResourceItem(setOf(),
      "composeResources/org.galdevel.core.resources/values/strings.commonMain.cvr", 234, 61)
        )
      )
    }

/**
 * The list narrows again: es, hu, it, pl, ro and sk, which appear in plurals_hours, have no item
 * here. Those locales read the unqualified span, which covers bytes 296 to 362 (296 + 67 − 1) of
 * the default strings file.
 */
internal val Res.plurals.plurals_minutes: PluralStringResource by
  lazy {
      // This property uses the same locale set as plurals_seconds. For ru, the span covers bytes
      // 676 to 809 (676 + 134 − 1), and ru's plurals_seconds starts at 811. For fi, the span is
      // 332 to 406, and the next fi span starts at 408.
      PluralStringResource(
        "plurals:plurals_minutes", "plurals_minutes",
        setOf(
          ResourceItem(setOf(LanguageQualifier("bg")),
      "composeResources/org.galdevel.core.resources/values-bg/strings.commonMain.cvr", 400, 83),
          ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/org.galdevel.core.resources/values-cs/strings.commonMain.cvr", 476, 110),
          ResourceItem(setOf(LanguageQualifier("de")),
      "composeResources/org.galdevel.core.resources/values-de/strings.commonMain.cvr", 320, 67),
          ResourceItem(setOf(LanguageQualifier("et")),
      "composeResources/org.galdevel.core.resources/values-et/strings.commonMain.cvr", 308, 67),
          ResourceItem(setOf(LanguageQualifier("fi")),
      "composeResources/org.galdevel.core.resources/values-fi/strings.commonMain.cvr", 332, 75),
          ResourceItem(setOf(LanguageQualifier("fr")),
      "composeResources/org.galdevel.core.resources/values-fr/strings.commonMain.cvr", 328, 67),
          ResourceItem(setOf(LanguageQualifier("ja")),
      "composeResources/org.galdevel.core.resources/values-ja/strings.commonMain.cvr", 260, 42),
          ResourceItem(setOf(LanguageQualifier("ru")),
      "composeResources/org.galdevel.core.resources/values-ru/strings.commonMain.cvr", 676, 134),
          ResourceItem(setOf(LanguageQualifier("sv")),
      "composeResources/org.galdevel.core.resources/values-sv/strings.commonMain.cvr", 324, 67),
          ResourceItem(setOf(LanguageQualifier("uk")),
      "composeResources/org.galdevel.core.resources/values-uk/strings.commonMain.cvr", 716, 146),
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
      "composeResources/org.galdevel.core.resources/values-zh-rCN/strings.commonMain.cvr", 244, 46),
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
      "composeResources/org.galdevel.core.resources/values-zh-rTW/strings.commonMain.cvr", 220, 46),
          ResourceItem(setOf(),
      "composeResources/org.galdevel.core.resources/values/strings.commonMain.cvr", 296, 67)
        )
      )
    }

/**
 * The qualifier sets here match plurals_minutes one for one. Any locale that resolves to its own
 * language for minutes therefore resolves to the same language for seconds.
 */
internal val Res.plurals.plurals_seconds: PluralStringResource by
  lazy {
      // In each file, this span follows the plurals_minutes span. For example, bg covers bytes 484
      // to 574 (484 + 91 − 1), and bg's traceroute_hops starts at 576. The default file covers 364
      // to 430. Both zh items have the same length, 42, but start at different offsets (291 and
      // 267), because each sits in its own region file.
      PluralStringResource(
        "plurals:plurals_seconds", "plurals_seconds",
        setOf(
          ResourceItem(setOf(LanguageQualifier("bg")),
      "composeResources/org.galdevel.core.resources/values-bg/strings.commonMain.cvr", 484, 91),
          ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/org.galdevel.core.resources/values-cs/strings.commonMain.cvr", 587, 110),
          ResourceItem(setOf(LanguageQualifier("de")),
      "composeResources/org.galdevel.core.resources/values-de/strings.commonMain.cvr", 388, 71),
          ResourceItem(setOf(LanguageQualifier("et")),
      "composeResources/org.galdevel.core.resources/values-et/strings.commonMain.cvr", 376, 71),
          ResourceItem(setOf(LanguageQualifier("fi")),
      "composeResources/org.galdevel.core.resources/values-fi/strings.commonMain.cvr", 408, 71),
          ResourceItem(setOf(LanguageQualifier("fr")),
      "composeResources/org.galdevel.core.resources/values-fr/strings.commonMain.cvr", 396, 71),
          ResourceItem(setOf(LanguageQualifier("ja")),
      "composeResources/org.galdevel.core.resources/values-ja/strings.commonMain.cvr", 303, 42),
          ResourceItem(setOf(LanguageQualifier("ru")),
      "composeResources/org.galdevel.core.resources/values-ru/strings.commonMain.cvr", 811, 150),
          ResourceItem(setOf(LanguageQualifier("sv")),
      "composeResources/org.galdevel.core.resources/values-sv/strings.commonMain.cvr", 392, 71),
          ResourceItem(setOf(LanguageQualifier("uk")),
      "composeResources/org.galdevel.core.resources/values-uk/strings.commonMain.cvr", 863, 146),
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
      "composeResources/org.galdevel.core.resources/values-zh-rCN/strings.commonMain.cvr", 291, 42),
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
      "composeResources/org.galdevel.core.resources/values-zh-rTW/strings.commonMain.cvr", 267, 42),
          ResourceItem(setOf(),
      "composeResources/org.galdevel.core.resources/values/strings.commonMain.cvr", 364, 67)
        )
      )
    }

/**
 * This key lists the fewest locales here: de, et, fi, fr, ru, sv, uk, the two zh regions and the
 * default. bg, cs and ja, which carry their own time plurals, have no item here and fall back to
 * the unqualified span.
 */
internal val Res.plurals.relays: PluralStringResource by
  lazy {
      // The ru span is the longest in this list. It runs from 962 to 1282 (962 + 321 − 1), and
      // ru's traceroute_hops starts at 1284. The default span covers 432 to 505. The zh-rCN item
      // (61 bytes) and the zh-rTW item (49 bytes) differ in length, so both items must keep their
      // own offset and size when either file changes.
      PluralStringResource(
        "plurals:relays", "relays",
        setOf(
          ResourceItem(setOf(LanguageQualifier("de")),
      "composeResources/org.galdevel.core.resources/values-de/strings.commonMain.cvr", 460, 74),
          ResourceItem(setOf(LanguageQualifier("et")),
      "composeResources/org.galdevel.core.resources/values-et/strings.commonMain.cvr", 448, 90),
          ResourceItem(setOf(LanguageQualifier("fi")),
      "composeResources/org.galdevel.core.resources/values-fi/strings.commonMain.cvr", 480, 98),
          ResourceItem(setOf(LanguageQualifier("fr")),
      "composeResources/org.galdevel.core.resources/values-fr/strings.commonMain.cvr", 468, 90),
          ResourceItem(setOf(LanguageQualifier("ru")),
      "composeResources/org.galdevel.core.resources/values-ru/strings.commonMain.cvr", 962, 321),
          ResourceItem(setOf(LanguageQualifier("sv")),
      "composeResources/org.galdevel.core.resources/values-sv/strings.commonMain.cvr", 464, 74),
          ResourceItem(setOf(LanguageQualifier("uk")),
      "composeResources/org.galdevel.core.resources/values-uk/strings.commonMain.cvr", 1010, 265),
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
      "composeResources/org.galdevel.core.resources/values-zh-rCN/strings.commonMain.cvr", 334, 61),
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
      "composeResources/org.galdevel.core.resources/values-zh-rTW/strings.commonMain.cvr", 310, 49),
          ResourceItem(setOf(),
      "composeResources/org.galdevel.core.resources/values/strings.commonMain.cvr", 432, 74)
        )
      )
    }

/**
 * This key covers more locales than any other here except delete_messages. It includes ga, ko, lt,
 * nl, no, both pt items, sl, sr, srp and tr, none of which appear for the retention or time keys.
 * ca, el, gl, he, hr, ht, is and sq, which have delete_messages items, fall back to the
 * unqualified item here.
 */
internal val Res.plurals.traceroute_hops: PluralStringResource by
  lazy {
      // Offsets show that each file holds spans only for the keys it lists. For ko, this span
      // starts at 109, straight after ko's delete_messages ends at 107 (10 + 98). For the default
      // file, it starts at 507, after relays ends at 505 (432 + 74 − 1). The pt-BR item starts at
      // 110 and the plain pt item at 102 because each reads its own file. This is the last
      // property, so in every file listed its span has the highest offset among these entries.
      PluralStringResource(
        "plurals:traceroute_hops", "traceroute_hops",
        setOf(
          ResourceItem(setOf(LanguageQualifier("bg")),
      "composeResources/org.galdevel.core.resources/values-bg/strings.commonMain.cvr", 576, 79),
          ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/org.galdevel.core.resources/values-cs/strings.commonMain.cvr", 698, 90),
          ResourceItem(setOf(LanguageQualifier("de")),
      "composeResources/org.galdevel.core.resources/values-de/strings.commonMain.cvr", 535, 63),
          ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/org.galdevel.core.resources/values-es/strings.commonMain.cvr", 328, 59),
          ResourceItem(setOf(LanguageQualifier("et")),
      "composeResources/org.galdevel.core.resources/values-et/strings.commonMain.cvr", 539, 63),
          ResourceItem(setOf(LanguageQualifier("fi")),
      "composeResources/org.galdevel.core.resources/values-fi/strings.commonMain.cvr", 579, 63),
          ResourceItem(setOf(LanguageQualifier("fr")),
      "composeResources/org.galdevel.core.resources/values-fr/strings.commonMain.cvr", 559, 59),
          ResourceItem(setOf(LanguageQualifier("ga")),
      "composeResources/org.galdevel.core.resources/values-ga/strings.commonMain.cvr", 390, 143),
          ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/org.galdevel.core.resources/values-hu/strings.commonMain.cvr", 308, 63),
          ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/org.galdevel.core.resources/values-it/strings.commonMain.cvr", 254, 51),
          ResourceItem(setOf(LanguageQualifier("ja")),
      "composeResources/org.galdevel.core.resources/values-ja/strings.commonMain.cvr", 346, 46),
          ResourceItem(setOf(LanguageQualifier("ko")),
      "composeResources/org.galdevel.core.resources/values-ko/strings.commonMain.cvr", 109, 42),
          ResourceItem(setOf(LanguageQualifier("lt")),
      "composeResources/org.galdevel.core.resources/values-lt/strings.commonMain.cvr", 197, 78),
          ResourceItem(setOf(LanguageQualifier("nl")),
      "composeResources/org.galdevel.core.resources/values-nl/strings.commonMain.cvr", 110, 55),
          ResourceItem(setOf(LanguageQualifier("no")),
      "composeResources/org.galdevel.core.resources/values-no/strings.commonMain.cvr", 102, 55),
          ResourceItem(setOf(LanguageQualifier("pl")),
      "composeResources/org.galdevel.core.resources/values-pl/strings.commonMain.cvr", 524, 98),
          ResourceItem(setOf(LanguageQualifier("pt"), RegionQualifier("BR")),
      "composeResources/org.galdevel.core.resources/values-pt-rBR/strings.commonMain.cvr", 110, 59),
          ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/org.galdevel.core.resources/values-pt/strings.commonMain.cvr", 102, 59),
          ResourceItem(setOf(LanguageQualifier("ro")),
      "composeResources/org.galdevel.core.resources/values-ro/strings.commonMain.cvr", 400, 88),
          ResourceItem(setOf(LanguageQualifier("ru")),
      "composeResources/org.galdevel.core.resources/values-ru/strings.commonMain.cvr", 1284, 122),
          ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/org.galdevel.core.resources/values-sk/strings.commonMain.cvr", 496, 90),
          ResourceItem(setOf(LanguageQualifier("sl")),
      "composeResources/org.galdevel.core.resources/values-sl/strings.commonMain.cvr", 184, 89),
          ResourceItem(setOf(LanguageQualifier("sr")),
      "composeResources/org.galdevel.core.resources/values-sr/strings.commonMain.cvr", 175, 80),
          ResourceItem(setOf(LanguageQualifier("srp")),
      "composeResources/org.galdevel.core.resources/values-srp/strings.commonMain.cvr", 167, 104),
          ResourceItem(setOf(LanguageQualifier("sv")),
      "composeResources/org.galdevel.core.resources/values-sv/strings.commonMain.cvr", 539, 55),
          ResourceItem(setOf(LanguageQualifier("tr")),
      "composeResources/org.galdevel.core.resources/values-tr/strings.commonMain.cvr", 94, 59),
          ResourceItem(setOf(LanguageQualifier("uk")),
      "composeResources/org.galdevel.core.resources/values-uk/strings.commonMain.cvr", 1276, 154),
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
      "composeResources/org.galdevel.core.resources/values-zh-rCN/strings.commonMain.cvr", 396, 46),
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
      "composeResources/org.galdevel.core.resources/values-zh-rTW/strings.commonMain.cvr", 360, 42),
          ResourceItem(setOf(),
      "composeResources/org.galdevel.core.resources/values/strings.commonMain.cvr", 507, 55)
        )
      )
    }
