package me.yokeyword.indexablerv;

// Stand-in for IndexableRecyclerView (YoKeyword; not served): an entry indexed by the first letter of a field.
public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
