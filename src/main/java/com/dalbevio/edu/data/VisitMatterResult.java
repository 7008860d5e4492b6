/*
 * Visit-matter response holding a tree of Matter nodes. A Matter can nest further Matter lists and
 * carry Question lists, and each Question has Option entries. Each of the three types is also a
 * list row whose type comes from parsing a string field: level for Matter, type for Question and
 * show_flg for Option. Matter also keeps selected, lastSelected and personal flags, which start
 * false.
 */
package com.dalbevio.edu.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class VisitMatterResult extends BaseResult {
    private String message_code;
    private List<Matter> matter;

    public String getMessage_code() {
        return message_code;
    }

    public List<Matter> getMatter() {
        return matter;
    }

    public static class Matter implements MultiItemEntity {
        private String code;
        private String name;
        private String type;
        private String level;  // 2 group, 3 matter, 4 sub-matter
        private String common_use_flg;
        /**
         * Child matters. setMatter replaces the whole list reference.
         */
        private List<Matter> matter;
        private List<Question> question;
        /**
         * These flags start false and change only through their setters.
         */
        private boolean selected;
        private boolean lastSelected;
        private boolean personal;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        /**
         * Setting level changes getItemType, so a node can be shown as a different row type; for
         * example, setLevel("2") turns it into a group row.
         */
        public void setLevel(String level) {
            this.level = level;
        }

        public String getCommon_use_flg() {
            return common_use_flg;
        }

        public List<Matter> getMatter() {
            return matter;
        }

        public void setMatter(List<Matter> matter) {
            this.matter = matter;
        }

        public List<Question> getQuestion() {
            return question;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isLastSelected() {
            return lastSelected;
        }

        public void setLastSelected(boolean lastSelected) {
            this.lastSelected = lastSelected;
        }

        public boolean isPersonal() {
            return personal;
        }

        public void setPersonal(boolean personal) {
            this.personal = personal;
        }

        @Override
        public int getItemType() {
            // level must hold a decimal integer string, so "3" gives 3. A null or non-numeric
            // value makes parseInt throw NumberFormatException.
            return Integer.parseInt(level);
        }
    }

    public static class Question implements MultiItemEntity {
        private String id;
        private String type;  // 1 single, 2 multiple choice, 3 fill-in
        private String question;
        private List<Option> option;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getQuestion() {
            return question;
        }

        public List<Option> getOption() {
            return option;
        }

        @Override
        public int getItemType() {
            // Parses type the same way, so "2" gives row type 2. A null or non-numeric type throws
            // NumberFormatException.
            return Integer.parseInt(type);
        }
    }

    public static class Option implements MultiItemEntity {
        private String id;
        private String option;
        private String question_id;
        /**
         * Row type for the Option as a numeric string. It has only a setter, so it must be set
         * before the Option is shown.
         */
        private String show_flg;

        public String getId() {
            return id;
        }

        public String getOption() {
            return option;
        }

        public String getQuestion_id() {
            return question_id;
        }

        /**
         * Lets an Option be linked back to the Question it belongs to.
         */
        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public void setShow_flg(String show_flg) {
            this.show_flg = show_flg;
        }

        @Override
        public int getItemType() {
            // show_flg must be a numeric string before the adapter asks for the type. If it is
            // still null, parseInt throws NumberFormatException.
            return Integer.parseInt(show_flg);
        }
    }
}
