/*
 * Mirrors a text file as a list of lines: load appends the file's lines when the file exists,
 * callers edit the list in memory, and save overwrites the whole file with it. Lookups match any
 * line that contains the text, so the first such line wins.
 */
package me.spacecode.compactstorage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class FileHelper {
	File file;
	List<String> lines = new ArrayList<String>();
	
	public FileHelper(File file){
		this.file = file;
	}
	
	/**
	 * Appends without clearing, so loading twice doubles every line unless clearArray runs first.
	 */
	public void load(){
		try {
			if(file.exists()){
				lines.addAll(Files.readAllLines(file.toPath()));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public void save(){
		try {
			Files.write(file.toPath(), lines);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public void clearArray(){
		lines.clear();
	}
	
	public void add(String line){
		lines.add(line);
	}
	
	public void remove(String line){
		lines.remove(line);
	}
	
	public boolean contains(String text){
		return getLine(text) != -1;
	}
	
	public int getLine(String text){
		for(int i = 0; i < lines.size(); i++){
			if(lines.get(i).contains(text)){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Throws IndexOutOfBoundsException when no line matches, since getLine then gives -1.
	 */
	public String getFullIndex(String text){
		return lines.get(getLine(text));
	}
}
