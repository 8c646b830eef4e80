package com.example.intex_pc.galleryapp.a_template.model;

/**
 * One template of a template pack's index.json. MainActivity only hands the first one on through
 * Constant.templateModel; no field of it is read yet.
 */
public class TemplateModel {
}
