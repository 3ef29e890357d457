/*
 * Collects HTML-like markup as text in mBuilder through chained calls that each append a fragment
 * and return the same object; wrap returns the text so far and clear empties it. Images carry
 * their size inside src, as "name:size" for drawables and "url?size" for remote images. Text sizes
 * go in a custom iFont tag. HtmlFactory.getDrawable and handleTag parse these forms. Arguments are
 * appended as given, without escaping.
 */
package com.kx.common.view;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

public class Html {
    public SpannableStringBuilder mBuilder;

    public Html(){
        mBuilder = new SpannableStringBuilder();
    }

    public Html bold(String str){
        mBuilder.append("<b>"+str+"</b>");
        return this;
    }

    public Html bold(String str, int size){
        mBuilder.append("<b><iFont size=\""+size+"\">"+str+"</iFont></b>");
        return this;
    }

    public Html br(){
        mBuilder.append("<br/>");
        return this;
    }

    public Html clear(){
        mBuilder.clear();
        return this;
    }

    public Html drawable(int resId){
        return drawable(resId, 0);
    }

    public Html drawable(int resId, int size){
        mBuilder.append("<img src=\""+resId+":"+size+"\"> ");
        return this;
    }

    public Html drawable(String drawable){
        return drawable(drawable, 0);
    }

    public Html drawable(String drawable, int size){
        mBuilder.append("<img src=\""+drawable+":"+size+"\"> ");
        return this;
    }

    public Html href(String url, String str){
        mBuilder.append("<a href=\""+url+"\">"+str+"</a>");
        return this;
    }

    /**
     * Does nothing here. html(String) calls it after appending, so a subclass such as HtmlFactory
     * can render the collected markup.
     */
    public void html(){

    }
    
    public void html(String str){
        mBuilder.append(str);
        html();
    }

    public Html image(String url){
        image(url,0);
        return this;
    }

    public Html image(String url, int size){
        mBuilder.append("<img src=\""+url+"?"+size+"\"> ");
        return this;
    }

    public Html raw(String str){
        mBuilder.append(str);
        return this;
    }

    /**
     * Ignores the view in this class; HtmlFactory overrides it to keep the target TextView.
     */
    public Html setView(TextView text){
        return this;
    }

    public Html span(String str){
        mBuilder.append("<span>"+str+"</span>");
        return this;
    }

    public Html span(String str, int size){
        mBuilder.append("<font><iFont size=\""+size+"\">"+str+"</iFont></font>");
        return this;
    }

    public Html span(String str, int size, String color){
        mBuilder.append("<font color=\""+color+"\"><iFont size=\""+size+"\">"+str+"</iFont></font>");
        return this;
    }

    public Html span(String str, String color){
        mBuilder.append("<font color=\""+color+"\">"+str+"</font>");
        return this;
    }

    public String wrap(){
        return mBuilder.toString();
    }
}
