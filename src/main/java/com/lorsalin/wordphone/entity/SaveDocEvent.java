package com.lorsalin.wordphone.entity;

/**
 * Posted on the EventBus after a document is saved, so the document list reloads.
 */
public class SaveDocEvent {
}
