/*
 * Turns a query string plus an optional name into a list position and opens it on a
 * NavigationTarget. accept picks one branch: a numeric section index, the literal "searchsocial",
 * a named section with a named page, a section named outright, or an entry whose URL-decoded type
 * equals the query. Each branch that opens something first writes row, row item and section name
 * into the shared ListPositionState singleton, so the opened screen can read them back.
 */
package app.deeplink;

import android.text.TextUtils;
import android.util.Pair;

import app.core.RemoteConfigManager;
import app.config.Section;
import app.config.Section2;

import h.a.j0.d_2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public final class SearchResultConsumer implements d_2 {
   public final String query;
   public final String name;
   public final int tabType;
   public final int defaultIndex;

   /**
    * The parameters land under other field names: key becomes query, range becomes tabType and
    * default_index becomes defaultIndex.
    */
   public SearchResultConsumer(String key, String name, int range, int default_index) {
      this.query = key;
      this.name = name;
      this.tabType = range;
      this.defaultIndex = default_index;
   }

   @Override
   public final void accept(Object navigation) {
      String query = this.query;
      String name = this.name;
      int tabType = this.tabType;
      int defaultIndex = this.defaultIndex;
      NavigationTarget target = (NavigationTarget)navigation;
      int flags = Router.NO_FLAGS;
      List<Section2> sections = RemoteConfigManager.getSections();
      // A digits-only query is a section index. sectionIndex rejects it when it fails to parse,
      // such as an overlong string that overflows int, or when it is at or past the section count.
      // With five sections, "2" goes on and "7" returns without opening anything.
      if (TextUtils.isDigitsOnly(query)) {
         if (sectionIndex(query, sections.size()) < 0) {
            return;
         }
         // With a page name, the row is that page's index within the chosen section; without one,
         // the caller's defaultIndex is the row.
         if (!TextUtils.isEmpty(name)) {
            // The query has been checked above to parse to an index within the section list.
            int pageIndex = RemoteConfigManager.findPageIndex(sections.get(Integer.parseInt(query)), name);
            ListPositionState.getInstance().setRowIndex(pageIndex);
            ListPositionState.getInstance().setRowItemIndex(tabType);
            ListPositionState.getInstance().setCurrentSectionName(sections.get(Integer.parseInt(query)).getSection());
            target.openIndexedOnly(Integer.parseInt(query));
         } else {
            ListPositionState.getInstance().setRowIndex(defaultIndex);
            ListPositionState.getInstance().setRowItemIndex(tabType);
            ListPositionState.getInstance().setCurrentSectionName(sections.get(Integer.parseInt(query)).getSection());
            target.openIndexedOnly(Integer.parseInt(query));
         }
      } else if ("searchsocial".equals(query)) {
         // The literal "searchsocial" opens nothing beyond this call and leaves ListPositionState
         // as it was.
         target.openNothing();
      } else if (!TextUtils.isEmpty(name)) {
         // A non-numeric query with a page name is looked up as a section name; when the lookup
         // yields null nothing opens. Unlike the index branch, this one flags the row as a link
         // type and opens by section name.
         Object section = RemoteConfigManager.findSectionByName(query).a;
         if (section != null) {
            int pageIndex = RemoteConfigManager.findPageIndex((Section2)section, name);
            ListPositionState.getInstance().setRowIndex(pageIndex);
            ListPositionState.getInstance().setRowItemIndex(tabType);
            ListPositionState.getInstance().setCurrentSectionName(query);
            ListPositionState.getInstance().setRowTypeLink(Boolean.TRUE);
            target.openLinkOnly(query);
         }
      } else {
         // Does the query name a whole section?
         boolean sectionFound = false;
         // An empty query skips both searches below, so no branch opens anything.
         if (!TextUtils.isEmpty(query)) {
            List<Section2> allSections = RemoteConfigManager.getSections();
            for (int i = 0; i < allSections.size(); i++) {
               // Section names match ignoring case, so "Movies" finds a section called "movies";
               // the first match ends the scan.
               if (allSections.get(i).getSection().equalsIgnoreCase(query)) {
                  sectionFound = true;
                  break;
               }
            }
         }

         if (sectionFound) {
            ListPositionState.getInstance().setRowIndex(defaultIndex);
            ListPositionState.getInstance().setRowItemIndex(tabType);
            ListPositionState.getInstance().setCurrentSectionName(query);
            target.openLinkOnly(query);
         } else {
            // Otherwise look for an entry whose decoded type matches: (section index, entry index)
            Pair<Integer, Integer> position = null;
            if (!TextUtils.isEmpty(query)) {
               List<Section2> allSections = RemoteConfigManager.getSections();
               search:
               for (int i = 0; i < allSections.size(); i++) {
                  List<Section> entries = allSections.get(i).getEntries();
                  for (int j = 0; j < entries.size(); j++) {
                     try {
                        // Each entry type is URL-decoded before a case-insensitive compare, so a
                        // type stored as "top%20rated" matches the query "Top Rated". The labelled
                        // break keeps the first match in section order, then entry order.
                        if (query.equalsIgnoreCase(URLDecoder.decode(entries.get(j).getType(), "UTF-8"))) {
                           position = new Pair<>(i, j);
                           break search;
                        }
                     } catch (UnsupportedEncodingException e) {
                        // The exception is printed and the scan goes on with the next entry.
                        e.printStackTrace();
                     }
                  }
               }
            }

            if (position != null) {
               // The entry index becomes the row and the section index picks which section opens.
               // A negative defaultIndex is clamped, so -1 gives row item 0. Example: a match at
               // entry 4 of section 1 sets row 4 and opens index 1.
               ListPositionState.getInstance().setRowIndex(position.second);
               ListPositionState.getInstance().setRowItemIndex(Math.max(defaultIndex, 0));
               ListPositionState.getInstance().setCurrentSectionName(sections.get(position.first).getSection());
               ListPositionState.getInstance().setRowTypeLink(Boolean.TRUE);
               target.openIndexedOnly(position.first);
            }
         }
      }

   }

   /**
    * Returns the parsed index when it is below count and -1 otherwise; a string that does not
    * parse also gives -1.
    */
   private static int sectionIndex(String query, int count) {
      try {
         int index = Integer.parseInt(query);
         return index < count ? index : -1;
      } catch (NumberFormatException e) {
         return -1;
      }
   }
}
